// Stand-in for the Calendar library's (com.kizitonwose.calendar) OutDateMode: how the last week of a month is filled.
package com.kizitonwose.calendar.core

enum class OutDateMode { EndOfRow, EndOfGrid }
