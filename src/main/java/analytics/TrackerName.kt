/*
 * Names trackers; event destinations are matched against these values.
 */
package analytics

enum class TrackerName {
    NONE,
    MIXPANEL,
    FACEBOOK_ANALYTICS,
    GOOGLE_ANALYTICS,
    OPTIMIZELY,
    SALESFORCE,
    FEVER_TRACKER
}
