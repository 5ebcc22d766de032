/*
 * Holds retry limits and produces exponential backoff delays capped at maxDelay.
 */
package app.retry

internal sealed class RetryPolicy(
    val maxRetries: Int,
    private val initialDelay: Long,
    private val maxDelay: Long,
    private val factor: Double
) {
    class RetryPolicyImpl(
        maxRetries: Int,
        initialDelay: Long,
        maxDelay: Long,
        factor: Double
    ) : RetryPolicy(maxRetries, initialDelay, maxDelay, factor)

    internal fun delays(): Iterator<Long> {
        /**
         * The sequence is infinite; for example, 100 with factor 2 and cap 500 gives 100, 200,
         * 400, 500, 500. The initial delay itself is not capped.
         */
        return generateSequence(initialDelay) { delay->
            (delay * factor).toLong().coerceAtMost(maxDelay)
        }.iterator()
    }
}
