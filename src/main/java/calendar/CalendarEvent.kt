/*
 * Sealed set of calendar events, each carrying a string name; only DateSelected is defined.
 */
package calendar

sealed class CalendarEvent(val name: String) {
    object DateSelected : CalendarEvent("DateSelected")
}
