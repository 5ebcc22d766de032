/*
 * Marks a request as either new or a repeat.
 */
package lorlavex.mapping

enum class RequestMode {
    NEW,
    REPEAT
}
