/*
 * Sealed set of named day modifiers; DayView passes each name to testTag, so the background
 * variant drawn for a day can be found by that tag.
 */
package calendar

sealed class DayModifier(val name: String) {
    object DaySelectedModifier : DayModifier("DaySelectedModifier")
    object EndDayOfRangeModifier : DayModifier("EndDayOfRangeModifier")
    object MiddleDayOfRangeModifier : DayModifier("MiddleDayOfRangeModifier")
    object RegularDayModifier : DayModifier("RegularDayModifier")
    object StartDayOfRangeModifier : DayModifier("StartDayOfRangeModifier")
    object TodayModifier : DayModifier("TodayModifier")
}
