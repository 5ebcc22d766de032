/*
 * Records a named analytics event together with its property map.
 */
package tracker

interface EventTracker {
    fun trackEvent(eventName: String, eventProperties: Map<String, Any?>)
}
