package hb0

/** The kinds of inline alert; each has its own colours and icon (see AlertStyles). */
enum class AlertType {
    DEFAULT,
    ALARM,
    WARNING,
    ERROR,
    ERROR_CONTRAST,
    SUCCEED,
}
