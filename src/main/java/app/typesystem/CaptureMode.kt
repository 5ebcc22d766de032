/*
 * Three capture modes, passed to captureFromArguments and read back through getCaptureMode.
 */
package app.typesystem

enum class CaptureMode {
    FOR_SUBTYPING,
    FOR_INCORPORATION,
    FROM_EXPRESSION,
}
