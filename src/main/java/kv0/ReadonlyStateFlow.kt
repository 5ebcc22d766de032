/*
 * Wraps a state flow so that callers get it read-only. Members come from the wrapped flow and
 * collection goes straight to it. Fusion with context or buffer settings passes through
 * fuseStateFlow.
 */
package kv0

import gs0.CoroutineContext
import hv0.Job
import jv0.BufferOverflow
import lv0.FusibleFlow

/**
 * A [StateFlow] that delegates to the original [StateFlow] and implements [Flow].
 */
private class ReadonlyStateFlow<T>(
    private val flow: StateFlow<T>,
    private val job: Job?
) : StateFlow<T> by flow, Flow<T>, FusibleFlow<T> {
    override fun fuse(context: CoroutineContext, capacity: Int, onBufferOverflow: BufferOverflow): Flow<T> =
        fuseStateFlow(context, capacity, onBufferOverflow)

    override suspend fun collect(collector: FlowCollector<T>): Nothing = flow.collect(collector)
}
