/*
 * Row layout choice: FOOTER re-anchors the label's end to the price's start.
 */
package app.pricebreakdown

enum class BreakdownType {
    DEFAULT,
    FOOTER
}
