/*
 * Sealed set of day decorations, each a data object carrying a string name equal to its own.
 */
package calendar

sealed class DayDecoration(val name: String) {
    data object BottomRedLine : DayDecoration("BottomRedLine")
    data object DayText : DayDecoration("DayText")
}
