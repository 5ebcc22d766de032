// Stand-in for the Calendar library's (com.kizitonwose.calendar) CalendarLayoutInfo: the lazy list's layout with a month for each visible item.
package com.kizitonwose.calendar.compose

import androidx.compose.foundation.lazy.LazyListItemInfo
import androidx.compose.foundation.lazy.LazyListLayoutInfo
import com.kizitonwose.calendar.core.CalendarMonth

class CalendarLayoutInfo(info: LazyListLayoutInfo, private val month: (Int) -> CalendarMonth) : LazyListLayoutInfo by info {
    val visibleMonthsInfo: List<CalendarItemInfo> get() = visibleItemsInfo.map { CalendarItemInfo(it, month(it.index)) }
}

class CalendarItemInfo(info: LazyListItemInfo, val month: CalendarMonth) : LazyListItemInfo by info
