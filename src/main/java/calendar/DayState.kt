/*
 * Lists the ways a calendar day can be shown: as a regular day, as a selected day, as the start,
 * middle or end of a range, or as today. Each case also carries a greyed-out flag that isGreyedOut
 * returns.
 */
package calendar

sealed class DayState(private val greyedOut: Boolean) {
    abstract fun isGreyedOut(): Boolean
    /**
     * Being data classes, two states of the same kind and flag compare equal, e.g.
     * RegularDay(false) == RegularDay(false).
     */
    data class RegularDay(private val greyedOut: Boolean) : DayState(greyedOut) {
        override fun isGreyedOut(): Boolean {
            return greyedOut
        }
    }

    data class DaySelected(private val greyedOut: Boolean) : DayState(greyedOut) {
        override fun isGreyedOut(): Boolean {
            return greyedOut
        }
    }

    data class StartDayOfRange(private val greyedOut: Boolean) : DayState(greyedOut) {
        override fun isGreyedOut(): Boolean {
            return greyedOut
        }
    }

    data class EndDayOfRange(private val greyedOut: Boolean) : DayState(greyedOut) {
        override fun isGreyedOut(): Boolean {
            return greyedOut
        }
    }

    data class MiddleDayOfRange(private val greyedOut: Boolean) : DayState(greyedOut) {
        override fun isGreyedOut(): Boolean {
            return greyedOut
        }
    }

    data class Today(private val greyedOut: Boolean) : DayState(greyedOut) {
        override fun isGreyedOut(): Boolean {
            return greyedOut
        }
    }
}
