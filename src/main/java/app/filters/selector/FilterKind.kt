/*
 * Lists the two kinds of filter: calendar and category.
 */
package app.filters.selector

enum class FilterKind {
    CALENDAR,
    CATEGORY
}
