/*
 * Contract for sending named analytics events and exposing shared event properties.
 */
package app.analytics4

interface AnalyticsTracker {

    fun track(eventName: String)
    fun getEventProperties(): Map<String, Any>
}
