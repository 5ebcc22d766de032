package verification

/** How a one-time code was entered: sent as soon as all its digits were typed, or with the verify button. */
enum class TicketType {
    AUTO,
    MANUAL,
}
