/*
 * Turns crash reporting on and off as an SDK feature: enable records the current default
 * uncaught-exception handler and then registers a CrashHandler, while disable puts the recorded
 * handler back as the default. The started flag tracks which of the two calls ran last.
 */
package app.crashreport

import android.content.Context
import app.sdk.Feature
import app.sdk.SdkCore
import java.util.concurrent.atomic.AtomicBoolean

internal class CrashReportFeature(private val sdkCore: SdkCore) : Feature {

    private val started = AtomicBoolean(false)

    /**
     * Holds the handler seen at construction until the first enable replaces it; disable restores
     * whatever value this has at that moment.
     */
    private var defaultHandler = Thread.getDefaultUncaughtExceptionHandler()

    override val name: String = "crash"

    private fun restoreDefaultHandler() {
        Thread.setDefaultUncaughtExceptionHandler(defaultHandler)
    }

    private fun installHandler(context: Context) {
        // keep the current default handler so it can be restored later
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler()

        CrashHandler(sdkCore = sdkCore, context = context).register()
    }

    override fun disable() {
        restoreDefaultHandler()
        started.set(false)
    }

    override fun enable(appContext: Context) {
        installHandler(appContext)
        started.set(true)
    }

    companion object
}
