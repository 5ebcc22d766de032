package planview.compose

/**
 * No-op `(Int) -> Unit` callback.
 */
internal object NoOpIntConsumer : (Int) -> Unit {

    /**
     * Ignores the value, so callers can pass this where no reaction is wanted.
     */
    override fun invoke(p: Int) {
        // do nothing
    }
}
