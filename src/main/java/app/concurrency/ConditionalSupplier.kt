package app.concurrency

/**
 * A supplier of [T] that can also report whether it is ready.
 */
interface ConditionalSupplier<T> : () -> T {

    /**
     * Read without calling invoke; the property delegate for this type always calls invoke.
     */
    val isReady: Boolean
}
