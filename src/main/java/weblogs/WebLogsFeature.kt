/*
 * Feature named "web-logs": its h installs an event writer built from sdkCore's logger and sets
 * isInitialized, and its g restores a fresh j9.d_2 writer and clears the flag.
 */
package weblogs

import android.content.Context
import com.google.gson.JsonObject
import java.util.concurrent.atomic.AtomicBoolean

internal class WebLogsFeature(
    private val sdkCore: h9.e_2,
    private val requestFactory: i9.b_2
) : h9.f_2 {

    /**
     * Holds j9.d_2 until h runs; read it each time, since h and g replace it.
     */
    var eventWriter : j9.a_2<JsonObject> = j9.d_2()
        private set
    private val isInitialized = AtomicBoolean(false)
    override val name = "web-logs"
    private val provider = j9.c_2.e.a()

    private fun createWriter(internalLogger: f9.a_2):  j9.a_2<JsonObject> {
        return mc.a_2(mc.b_2(), internalLogger)
    }

    override fun a(): j9.c_2 = provider

    override fun c(): i9.b_2 = requestFactory

    override fun h(appContext: Context) {
        eventWriter = createWriter(sdkCore.o())
        isInitialized.set(true)
    }

    override fun g() {
        eventWriter = j9.d_2()
        isInitialized.set(false)
    }

    companion object
}
