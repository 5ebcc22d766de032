package itemstate

/** A members' sale: Upcoming shows the days until it under the price, None shows nothing. */
sealed class MemberSaleState {
    class Upcoming(private val days: Int) : MemberSaleState() {
        fun days(): Int = days
    }

    data object None : MemberSaleState()
}
