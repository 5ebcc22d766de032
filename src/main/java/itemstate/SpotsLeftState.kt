package itemstate

/** The spots a session has left: Limited shows its count under the price, None shows nothing. */
sealed class SpotsLeftState {
    class Limited(private val spots: Int) : SpotsLeftState() {
        fun spots(): Int = spots
    }

    data object None : SpotsLeftState()
}
