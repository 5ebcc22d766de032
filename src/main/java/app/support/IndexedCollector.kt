/*
 * Wraps each value with a fixed index before passing it on, so values from merged flows keep their
 * source.
 */
package app.support

import kotlinx.coroutines.flow.FlowCollector

class IndexedCollector<T>(
    private val collector: FlowCollector<Pair<Int, T>>,
    private val index: Int
) : FlowCollector<T> {
    override suspend fun emit(value: T) = collector.emit(index to value)
}
