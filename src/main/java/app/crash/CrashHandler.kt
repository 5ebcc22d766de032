/*
 * Installs itself as the default uncaught-exception handler and chains to the handler it replaced.
 * Throwables that `AnrFileUtils.isAnr` accepts are reported and turned into a sent crash report
 * before control passes on. `enable` also uploads up to five persisted valid reports. It deletes
 * them only after the server confirms success.
 */
package app.crash

import android.util.Log
import androidx.annotation.RestrictTo
import config.FeatureGate
import crashreport.AnrFileUtils
import crashreport.AnrReport
import crashreport.AnrReporter
import kotlin.math.min
import org.json.JSONArray
import org.json.JSONException
import sdk.AnalyticsSdk
import sdk.GraphResponse

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
class CrashHandler private constructor(
    private val previousHandler: Thread.UncaughtExceptionHandler?
) : Thread.UncaughtExceptionHandler {
    override fun uncaughtException(t: Thread, e: Throwable) {
        if (AnrFileUtils.isAnr(e)) {
            AnrReporter.report(e)
            AnrReport.Factory.create(e, AnrReport.ReportType.CrashReport).send()
        }
        // Called whether or not the throwable was reported, so the handler that was installed
        // earlier still sees every crash.
        previousHandler?.uncaughtException(t, e)
    }

    companion object {
        /**
         * Guards against a second registration; it is read and written only inside the
         * synchronized `enable`.
         */
        private var instance: CrashHandler? = null
        private val TAG = CrashHandler::class.java.canonicalName

        private fun sendPendingReports() {
            // Nothing is uploaded while `FeatureGate.isDisabled()` is true.
            if (!FeatureGate.isDisabled()) {
                val reportFiles = AnrFileUtils.reportFiles()
                    .map {
                        AnrReport.Factory.fromFile(it)
                    }
                    .filter { it.isValid() }
                    .sortedWith { report1, report2 ->
                        report1.compareWith(report2)
                    }
                val reportJsons = JSONArray()
                // With 8 valid reports, indices 0 to 4 are sent and the other 3 stay on disk.
                for (reportIndex in 0 until min(reportFiles.size, 5)) { // Upload at most 5 reports
                    reportJsons.put(reportFiles[reportIndex])
                }
                AnrFileUtils.upload(
                    "crash_reports",
                    reportJsons
                ) { response -> handleUploadResponse(reportFiles.take(5), response) }
            }
        }

        private fun handleUploadResponse(
            validReports: List<AnrReport>,
            response: GraphResponse
        ) {
            try {
                if (response.error == null) {
                    val resultObject = response.jsonObject
                    // `getBoolean` throws `JSONException` if "success" is missing or not a
                    // boolean; that is swallowed below and the reports are kept.
                    if (resultObject != null && resultObject.getBoolean("success")) {
                        for (item in validReports) {
                            item.delete()
                        }
                    }
                }
            } catch (_: JSONException) {
                // No-op
            }
        }

        /**
         * You can call this method to start receiving crash events. Will first automatically upload any persisted crash events and then register to send any future crash events
         */
        @Synchronized
        fun enable() {
            // Runs on every call, even when the handler is already installed.
            if (AnalyticsSdk.isInitialized()) {
                sendPendingReports()
            }
            if (instance != null) {
                Log.w(TAG, "Already enabled!")
                return
            }
            // Captures the current default handler before replacing it, so crashes still reach
            // that handler.
            instance = CrashHandler(Thread.getDefaultUncaughtExceptionHandler())
            Thread.setDefaultUncaughtExceptionHandler(instance)
        }
    }
}
