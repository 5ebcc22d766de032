/*
 * Gives calendar view styling value semantics by hand: equality, hash and string form each walk
 * the same five properties in declaration order. The two colors go to one helper type and the
 * three margins to another, and the defaults are computed by those helpers when an instance is
 * built.
 */
package calendar3

import m1.t1_2
import u2.h_2

/**
 * Colors and margins of the calendar view; colors are packed color values, margins are dp values.
 */
class CalendarViewConfig(
    val weekDayColor: Long = t1_2.b.h(),
    val dividerWeekDaysColor: Long = t1_2.b.h(),
    val calendarWeekDayHorizontalMargin: Float = h_2.l(32),
    val calendarWeekDayDividerHorizontalMargin: Float = h_2.l(24),
    val calendarMonthHorizontalMargin: Float = h_2.l(32)
) {
    /**
     * Returns false at the first property that differs, checking the colors before the margins.
     * Identity returns true at once, and anything that is not a CalendarViewConfig, null included,
     * is unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is CalendarViewConfig) {
            return false
        }
        if (!t1_2.s(weekDayColor, other.weekDayColor)) {
            return false
        }
        if (!t1_2.s(dividerWeekDaysColor, other.dividerWeekDaysColor)) {
            return false
        }
        if (!h_2.p(calendarWeekDayHorizontalMargin, other.calendarWeekDayHorizontalMargin)) {
            return false
        }
        if (!h_2.p(calendarWeekDayDividerHorizontalMargin, other.calendarWeekDayDividerHorizontalMargin)) {
            return false
        }
        if (!h_2.p(calendarMonthHorizontalMargin, other.calendarMonthHorizontalMargin)) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // Folds the five per-field hashes with the usual multiplier of 31; if they were 1, 2, 3, 4
        // and 5, the result would be ((((1*31+2)*31+3)*31+4)*31+5) = 986115, wrapping on Int
        // overflow.
        return (((t1_2.y(weekDayColor) * 31 + t1_2.y(dividerWeekDaysColor)) * 31 +
            h_2.q(calendarWeekDayHorizontalMargin)) * 31 +
            h_2.q(calendarWeekDayDividerHorizontalMargin)) * 31 +
            h_2.q(calendarMonthHorizontalMargin)
    }

    override fun toString(): String {
        return "CalendarViewConfig(weekDayColor=" + t1_2.z(weekDayColor) +
            ", dividerWeekDaysColor=" + t1_2.z(dividerWeekDaysColor) +
            ", calendarWeekDayHorizontalMargin=" + h_2.r(calendarWeekDayHorizontalMargin) +
            ", calendarWeekDayDividerHorizontalMargin=" + h_2.r(calendarWeekDayDividerHorizontalMargin) +
            ", calendarMonthHorizontalMargin=" + h_2.r(calendarMonthHorizontalMargin) + ")"
    }
}
