/*
 * Single-method callback receiving an event name and its property map.
 */
package app.analytics3

interface EventLogger {
    fun logEvent(event:String, properties: Map<String, Any>)
}
