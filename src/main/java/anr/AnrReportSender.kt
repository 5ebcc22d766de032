/*
 * Uploads saved ANR reports and then starts AnrDetector, at most once per process. start uses an
 * AtomicBoolean so only the first call does the work: it sends reports if reporting is enabled,
 * then starts the detector. sendReports loads the report files, keeps the valid ones, sorts them
 * with compareReports, sends up to five, and hands those same five to handleUploadResponse. That
 * callback clears them only when the server reports success. Every method returns early when
 * FensaTix ignores this class, and throwables go to FensaTix.reportCrash.
 */
package anr

import androidx.annotation.RestrictTo
import app.fensatix.FensaTix
import java.util.concurrent.atomic.AtomicBoolean
import org.json.JSONException
import reporting.AnrFileUtils
import reporting.AnrReport
import sdk.AnalyticsSdk
import sdk.GraphResponse
import util.FeatureGate

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
object AnrReportSender {
    private val started = AtomicBoolean(false)

    @JvmStatic
    @Synchronized
    fun start() {
        if (FensaTix.isIgnored(AnrReportSender::class.java)) {
            return
        }

        try {
            // getAndSet returns the previous value, so every call after the first returns here.
            // The flag stays true even if a later step throws, so a failed start is not retried.
            if (started.getAndSet(true)) {
                return
            }

            if (AnalyticsSdk.isReportingEnabled()) {
                sendReports()
            }
            // The detector starts whether or not reporting is enabled.
            AnrDetector.start()
        } catch (e: Throwable) {
            FensaTix.reportCrash(e, AnrReportSender::class.java)
        }
    }

    @JvmStatic
    fun sendReports() {
        if (FensaTix.isIgnored(AnrReportSender::class.java)) {
            return
        }

        try {
            if (FeatureGate.isRestricted()) {
                return
            }
            val reports = AnrFileUtils.listReportFiles().map { AnrReport.Builder.load(it) }
            // Invalid reports are skipped here but left on disk. The order comes from compareWith.
            val validReports =
                ArrayList<AnrReport>().also { list ->
                    reports.forEach {
                        if (it.isValid()) {
                            list.add(it)
                        }
                    }
                }.sortedWith(Comparator { o1, o2 -> compareReports(o1, o2) })
            val orderedReports = org.json.a_2()
            val maxReportsToSend = 5
            // With 8 valid reports this adds indices 0 to 4. With 3 it adds 0 to 2, and with none
            // it adds nothing.
            for (i in 0 until minOf(validReports.size, maxReportsToSend)) {
                orderedReports.I(validReports[i])
            }

            AnrFileUtils.sendReports("anr_reports", orderedReports) { response ->
                this.handleUploadResponse(validReports.take(maxReportsToSend), response)
            }
        } catch (e: Throwable) {
            FensaTix.reportCrash(e, AnrReportSender::class.java)
        }
    }

    private fun compareReports(
        o1: AnrReport,
        o2: AnrReport,
    ): Int {
        if (FensaTix.isIgnored(AnrReportSender::class.java)) {
            return 0
        }

        try {
            return o1.compareWith(o2)
        } catch (e: Throwable) {
            FensaTix.reportCrash(e, AnrReportSender::class.java)
        }
        // Returning 0 makes the sort treat the pair as equal when the class is ignored or
        // compareWith throws.
        return 0
    }

    private fun handleUploadResponse(
        reports: List<AnrReport>,
        response: GraphResponse,
    ) {
        if (FensaTix.isIgnored(AnrReportSender::class.java)) {
            return
        }

        try {
            try {
                if (response.getError() == null) {
                    val jsonResponse = response.getJsonObject()
                    // A missing body or a false flag clears nothing. If the key is missing or not
                    // a boolean, getBoolean throws a JSONException, which the inner catch
                    // swallows, so the reports stay for the next send.
                    val success = jsonResponse?.getBoolean("success") ?: false
                    if (success) {
                        for (report in reports) {
                            report.clear()
                        }
                    }
                }
            } catch (e: JSONException) {
                // ignore
            }
        } catch (e: Throwable) {
            FensaTix.reportCrash(e, AnrReportSender::class.java)
        }
    }
}
