/*
 * Runs suspending blocks one at a time and lets a request of equal or higher MutatePriority cancel
 * the running one. mutate first claims currentMutation, cancelling the previous holder's job, then
 * waits on the mutex. tryMutate skips the claim and runs only if the mutex is free at that moment.
 */
package ui.bottomsheet

import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import androidx.compose.foundation.MutatePriority

internal class PriorityMutex {
    // Held while a mutation block runs
    private val mutex = Mutex()

    private val currentMutation = AtomicReference<MutationRequest?>(null)

    suspend fun <R> mutate(priority: MutatePriority, block: suspend () -> R) = coroutineScope {
        val mutationRequest = MutationRequest(priority, coroutineContext[Job]!!)

        requestMutation(mutationRequest)

        mutex.withLock {
            try {
                block()
            } finally {
                // Clears the slot only if it still holds this request, so a newer claimant is not
                // erased.
                currentMutation.compareAndSet(mutationRequest, null)
            }
        }
    }

    /**
     * Never suspends and is not recorded in currentMutation, so mutate requests cannot cancel it.
     * It returns false without running block when the mutex is held.
     */
    fun tryMutate(block: () -> Unit): Boolean {
        val acquired = mutex.tryLock()

        if (acquired) {
            try {
                block()
            } finally {
                mutex.unlock()
            }
        }

        return acquired
    }

    private fun requestMutation(request: MutationRequest) {
        // Retries when another request changes the slot between get and compareAndSet. For
        // example, a running Default job is cancelled by a UserInput request, while a Default
        // request arriving during UserInput throws.
        while (true) {
            val currentRequest = currentMutation.get()

            // Only job which has higher/equal priority would be able to replace existing one
            if (currentRequest == null || request.hasPriorityOver(currentRequest)) {
                if (currentMutation.compareAndSet(currentRequest, request)) {
                    currentRequest?.cancel()
                    return
                }
            } else {
                throw CancellationException("Current mutation had a higher priority")
            }
        }
    }

    private class MutationRequest(
        private val priority: MutatePriority,
        private val job: Job
    ) {
        fun hasPriorityOver(other: MutationRequest): Boolean {
            return priority >= other.priority
        }

        fun cancel() = job.cancel()
    }
}
