// Stand-in for the Calendar library's (com.kizitonwose.calendar) DayPosition: where a day sits in a month grid.
package com.kizitonwose.calendar.core

enum class DayPosition { InDate, MonthDate, OutDate }
