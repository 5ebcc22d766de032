package app.concurrency

/**
 * A function from [P] to [R] that can also be asked about a given input.
 */
interface Filter<P : Any, R : Any> : (P) -> R {
    /**
     * This is asked separately from invoke; this interface does not link the two answers.
     */
    fun accepts(input: P): Boolean
}
