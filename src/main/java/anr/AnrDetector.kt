package anr

import android.app.ActivityManager
import android.content.Context
import android.os.Looper
import androidx.annotation.RestrictTo
import app.fensatix.FensaTix
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit
import reporting.AnrFileUtils
import reporting.AnrReport
import sdk.AnalyticsSdk

/**
 * for internal use only.
 * This class is used to detect ANR (Application Not Responding) and report a stack trace.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
object AnrDetector {
    private val uid = android.os.Process.myUid()
    private val scheduler: ScheduledExecutorService = Executors.newSingleThreadScheduledExecutor()
    /**
     * Trace of the last saved ANR report, so an unchanged main-thread trace seen on a later poll
     * is not saved again.
     */
    private var lastReport: String? = ""
    private val checkTask =
        Runnable {
            checkAnr()
        }

    private fun checkAnr() {
        if (FensaTix.isIgnored(AnrDetector::class.java)) {
            return
        }

        // A plain Exception is swallowed. Any other Throwable goes to FensaTix. Exception must
        // stay the first catch.
        try {
            reportAnr(
                AnalyticsSdk.getContext()
                    .getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager,
            )
        } catch (e: Exception) {
            // ignore
        } catch (e: Throwable) {
            FensaTix.reportCrash(e, AnrDetector::class.java)
        }
    }

    /**
     * Check if there is an ANR (Application Not Responding) issue for the given
     * ActivityManager.
     * @param am The ActivityManager to check for ANR.
     */
    @JvmStatic
    fun reportAnr(am: ActivityManager?) {
        if (FensaTix.isIgnored(AnrDetector::class.java)) {
            return
        }

        if (am == null) {
            return
        }
        try {
            // Android returns null here when no process is in an error state, so null just means
            // there is nothing to report.
            val processes = am.processesInErrorState
            if (processes == null) {
                return
            }
            for (processError in processes) {
                // Only NOT_RESPONDING entries that belong to this app's uid are handled. Crashes
                // and other apps' errors are skipped.
                if (processError.condition == ActivityManager.ProcessErrorStateInfo.NOT_RESPONDING &&
                    processError.uid == uid
                ) {
                    val mainThread = Looper.getMainLooper().thread
                    val trace = AnrFileUtils.getStackTrace(mainThread)
                    // The poll runs every 500 ms, so one long ANR is seen many times. Comparing
                    // against the last saved trace keeps it to one report.
                    if (trace != lastReport) {
                        if (AnrFileUtils.isReportable(mainThread)) {
                            lastReport = trace
                            val appError = processError.shortMsg
                            val report = AnrReport.Builder.create(appError, trace)
                            report.save()
                        }
                    }
                }
            }
        } catch (e: Throwable) {
            FensaTix.reportCrash(e, AnrDetector::class.java)
        }
    }

    @JvmStatic
    fun start() {
        if (FensaTix.isIgnored(AnrDetector::class.java)) {
            return
        }

        try {
            // Polls at once, then every 500 ms. The single-threaded scheduler means two checks
            // never overlap on lastReport.
            scheduler.scheduleAtFixedRate(checkTask, 0, 500, TimeUnit.MILLISECONDS)
        } catch (e: Throwable) {
            FensaTix.reportCrash(e, AnrDetector::class.java)
        }
    }
}
