/*
 * Names the five kinds of home section.
 */
package home.sections

enum class HomeSectionType {
    CARD_TYPE,
    TOP_X_TYPE,
    UPCOMING_EVENTS,
    MULTI_COLUMN_PLANS,
    BANNER,
}
