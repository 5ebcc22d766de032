/*
 * Declares tracking calls for an AnalyticsEvent: startTrack and endTrack take parameter maps that
 * default to empty, and trackLazy takes a single pair.
 */
package analytics2

interface AnalyticsTracker {
    fun startTrack(
        event: AnalyticsEvent,
        /**
         * This is for optional param
         */
        params: Map<String, Any> = emptyMap(),
    )

    fun endTrack(
        event: AnalyticsEvent,
        params: Map<String, Any> = emptyMap(),
    )

    fun trackLazy(
        event: AnalyticsEvent,
        param: Pair<String, Any>
    )
}
