package app.calendar

/** The calendar availability's name for the calendar selector's request. */
typealias CalendarData = calendar.CalendarRequest
