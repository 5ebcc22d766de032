/*
 * Composes asynchronous sources that are written with emit and read with get. share merges
 * overlapping reads into one fetch. and reads one source, falls back to a second and copies a
 * fallback hit into the first. map transforms reads and drops writes. Each wrapper borrows its
 * sources' coroutine context for its async and launch calls.
 */
package app.flow

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch

interface FlowSource<Value: Any> : CoroutineScope {
    fun share(): FlowSource<Value> = SharedFlow(this)

    suspend fun emit(value: Value)
    suspend fun get(): Value?

    fun and(other: FlowSource<Value>): FlowSource<Value> = ConditionalFlow(this, other)

    fun <MappedValue: Any> map(transform: (Value) -> (MappedValue?)): FlowSource<MappedValue> = MappedFlow(this, transform)

    /**
     * Decides whether a read counts as a hit. By default any non-null value does, and
     * ConditionalFlow defers to its left source's rule.
     */
    suspend fun hasValue(value: Value?): Boolean = value != null

    private class ConditionalFlow<Value: Any>(
        val left: FlowSource<Value>, val right: FlowSource<Value>
    ) : FlowSource<Value> {
        /**
         * Elements of the right context replace left elements with the same key.
         */
        override val coroutineContext =
            left.coroutineContext + right.coroutineContext

        override suspend fun emit(value: Value) {
            listOf(left, right).map {
                // Both writes run concurrently, and awaitAll rethrows a failure from either.
                async {
                    it.emit(value)
                }
            }.awaitAll()
        }

        override suspend fun hasValue(value: Value?): Boolean = left.hasValue(value)

        override suspend fun get(): Value? {
            val leftValue = left.get()

            if (hasValue(leftValue)) {
                return leftValue
            }

            val rightValue = right.get()

            if (rightValue != null) {
                // Writing the fallback into left lets the next get return it without consulting
                // right.
                left.emit(rightValue)
                return rightValue
            }

            return null
        }
    }

    private class MappedFlow<Value: Any, MappedValue: Any>(
        val flowSource: FlowSource<Value>, val transform: (Value) -> (MappedValue?)
    ) : FlowSource<MappedValue> {
        override val coroutineContext = flowSource.coroutineContext

        override suspend fun emit(value: MappedValue) {
            // a mapped source ignores emitted values
        }

        override suspend fun get(): MappedValue? {
            // A null from the source skips the transform, which may itself return null.
            return flowSource.get()?.let(transform)
        }
    }

    private class SharedFlow<Value: Any>(
        private val flowSource: FlowSource<Value>
    ) : FlowSource<Value> {
        /**
         * The fetch in flight, or null when there is none. It is touched only under this
         * instance's lock.
         */
        private var deferred: Deferred<Value?>? = null

        override val coroutineContext = flowSource.coroutineContext

        override suspend fun emit(value: Value) {
            flowSource.emit(value)
        }

        override suspend fun hasValue(value: Value?): Boolean =
            flowSource.hasValue(value)

        // concurrent callers share one pending fetch until it completes
        override suspend fun get(): Value? {
            val current = synchronized(this) {
                deferred ?: async { flowSource.get() }.also { started ->
                deferred = started
                launch {
                    started.join()
                    synchronized(this@SharedFlow) {
                        // Only the cleanup launched for this fetch can clear it. Until then, new
                        // callers still get the completed result.
                        if (deferred === started) deferred = null
                    }
                }
            }
            }
            return current.await()
        }
    }
}
