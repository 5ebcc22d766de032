package calendar

/** Test tags of the calendar's parts; a day's tag holds its date and a footer's its month. */
sealed class CalendarViewTag(val tag: String) {
    data object FilterHeaderViewTag : CalendarViewTag("CalendarFilterHeader")
    data object NavigatorHeaderTag : CalendarViewTag("CalendarNavigatorHeader")
    data object MonthsNavigatorHeaderTag : CalendarViewTag("CalendarMonthsNavigatorHeader")
    class DayRangeViewTag(date: String) : CalendarViewTag("DayRangeView_$date")
    class DaySingleViewTag(date: String) : CalendarViewTag("DaySingleView_$date")
    class FooterRedLineCaptionTag(month: String) : CalendarViewTag("FooterRedLineCaption_$month")
}
