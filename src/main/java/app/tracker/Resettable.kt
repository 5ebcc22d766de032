package app.tracker

/**
 * State that the analytics layer wipes when its data is cleared, as on logout.
 */
interface Resettable {
    fun reset()
}
