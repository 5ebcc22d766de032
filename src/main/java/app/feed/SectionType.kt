/*
 * Enumerates five section kinds, so callers can branch on them exhaustively.
 */
package app.feed

enum class SectionType {
    CARD_TYPE,
    TOP_X_TYPE,
    UPCOMING_EVENTS,
    MULTI_COLUMN_PLANS,
    BANNER
}
