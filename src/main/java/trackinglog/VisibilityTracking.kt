package trackinglog

/** The tag that the visibility tracking's log lines start with (app.analytics.report.ReportLogger). */
object VisibilityTracking {
    const val tag = "VisibilityTracking"
}
