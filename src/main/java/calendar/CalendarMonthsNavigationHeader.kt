/*
 * Builds position-suffixed string ids for header text and outlined button items; TextItem(2)
 * yields CalendarMonthsNavigationHeaderText_2.
 */
package calendar

sealed class CalendarMonthsNavigationHeader(private val value: String) {
    val getValue get() = value

    class TextItem(pos: Int) :
        CalendarMonthsNavigationHeader("CalendarMonthsNavigationHeaderText_$pos")
    class OutlinedButtonItem(pos:Int):
        CalendarMonthsNavigationHeader("CalendarMonthsNavigationHeaderOutlinedButton_$pos")
}
