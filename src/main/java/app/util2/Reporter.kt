/*
 * Declares a sink for tagged error, warning and debug messages, and named events.
 */
package app.util2

interface Reporter {
    fun logError(tag: String, message: String)
    fun logWarning(tag: String, message: String)
    fun logEvent(name: String)
    fun logDebug(tag: String, message: String)
}
