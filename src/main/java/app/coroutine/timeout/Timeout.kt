package app.coroutine.timeout

import java.time.Duration
import java.time.temporal.ChronoUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Converts to milliseconds: non-positive durations give 0, durations up to one millisecond give 1,
 * and durations too long for [Long] milliseconds give [Long.MAX_VALUE].
 */
private fun Duration.toMillisClamped(): Long = when {
    this <= Duration.ZERO -> 0
    // toMillis() truncates, so 500 µs would give 0; rounding up keeps the wait positive.
    this <= ChronoUnit.MILLIS.duration -> 1
    // From 9223372036854775 s plus 807 ms upward, toMillis() would overflow Long and throw
    // ArithmeticException.
    seconds >= (Long.MAX_VALUE / 1_000L) && (seconds != (Long.MAX_VALUE / 1_000L) || nano >= (Long.MAX_VALUE % 1_000L) * 1_000_000) -> Long.MAX_VALUE
    else -> toMillis()
}

suspend fun <T> withTimeout(
    timeout: Duration,
    block: suspend CoroutineScope.() -> T
): T = withTimeout(timeout.toMillisClamped(), block)

suspend fun <T> withTimeoutOrNull(
    timeout: Duration,
    block: suspend CoroutineScope.() -> T
): T? = withTimeoutOrNull(timeout.toMillisClamped(), block)
