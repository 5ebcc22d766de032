/*
 * Builds a countdown flow that emits one number per second, with its upstream work running on
 * Dispatchers.Default.
 */
package app.support

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.cancellable

fun countdown(seconds: Int): Flow<Int> {
    // For example, 3 emits 2, 1, 0, each after a one-second delay, and zero or a negative number
    // emits nothing.
    val ticks = (seconds - 1).downTo(0).asFlow()
        .onStart { seconds.coerceAtLeast(0) }
        .onEach { delay(1000) }
        .cancellable()
    return flow { ticks.collect(IntegerCollector(this)) }
        .flowOn(Dispatchers.Default)
}
