package app.concurrency

/**
 * Abstraction responsible for per-key memoization.
 */
interface Memoizer<K, V : Any> {
    /**
     * Returns the value for [key], computing it with [compute] if needed.
     */
    fun getOrCompute(key: K, compute: () -> V): V
}
