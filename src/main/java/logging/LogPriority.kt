package logging

/**
 * Values rise with severity, and filtering compares these integers.
 */
enum class LogPriority(val value: Int) {
    DEBUG(1),
    TRACE(2),
    ERROR(3),
}
