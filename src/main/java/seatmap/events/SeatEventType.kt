package seatmap.events

/**
 * Type of a message exchanged with the seat map page; eventType is the "type" it carries.
 */
enum class SeatEventType(val eventType: String) {
    INITIALIZE("initialize"),
    INITIALIZE_FINISHED("initialize-finished"),
    SESSION_STARTED("session-started"),
    SEATS_SELECTED("seats-selected"),
    SEATS_UNSELECTED("seats-unselected"),
    SEAT_ADDED("seat-added"),
    SEAT_REMOVED("seat-removed"),
    RELEASE_SEATS("release-seats"),
    RELEASE_SEATS_BY_REFERENCE("release-seats-by-reference"),
    REQUEST_FINISH("request-finish"),
    FINALIZED("finalized"),
    FILTER("filter"),
    NONE("none")
}
