/*
 * Wraps a shared flow so that callers get it read-only. Members come from the wrapped flow and
 * collection goes straight to it. Fusion with context or buffer settings passes through
 * fuseSharedFlow.
 */
package kv0

import gs0.CoroutineContext
import hv0.Job
import jv0.BufferOverflow
import lv0.FusibleFlow

/**
 * A [SharedFlow] that delegates to the original [SharedFlow] and implements [Flow].
 */
private class ReadonlySharedFlow<T>(
    private val flow: SharedFlow<T>,
    private val job: Job?
) : SharedFlow<T> by flow, Flow<T>, FusibleFlow<T> {
    override fun fuse(context: CoroutineContext, capacity: Int, onBufferOverflow: BufferOverflow): Flow<T> =
        fuseSharedFlow(context, capacity, onBufferOverflow)

    override suspend fun collect(collector: FlowCollector<T>): Nothing = flow.collect(collector)
}
