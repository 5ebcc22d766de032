package kv0

import kotlinx.coroutines.flow.AbstractFlow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow that runs [block] with the collector as its receiver.
 */
private class SafeFlow<T>(private val block: suspend FlowCollector<T>.() -> Unit) : AbstractFlow<T>() {
    /**
     * Emissions made by block go straight to the collector that AbstractFlow passed in.
     */
    override suspend fun collectSafely(collector: FlowCollector<T>) {
        collector.block()
    }
}
