/*
 * Polling helpers that wait for a pool to drain its queued and running tasks without shutting it
 * down.
 */
package executor

import executor.ExecutorUtils.sleepSafely
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import logging.InternalLogger

internal fun ThreadPoolExecutor.hasNoPendingTasks(): Boolean {
    return taskCount - completedTaskCount <= 0
}

internal fun ThreadPoolExecutor.awaitTermination(timeoutInMs: Long, internalLogger: InternalLogger): Boolean {

    val startNs = System.nanoTime()

    val timeoutInNs = TimeUnit.MILLISECONDS.toNanos(timeoutInMs)
    // Sleeps at most 10 ms per poll: a 3 ms timeout sleeps 3 ms, a 500 ms timeout sleeps 10 ms,
    // and a negative one sleeps 0 ms.
    val sleepDuration = timeoutInMs.coerceIn(0, 10)
    while (true) {
        if (hasNoPendingTasks()) {
            return true
        }

        val interrupted =
            sleepSafely(sleepDuration, internalLogger)
        if (System.nanoTime() - startNs >= timeoutInNs || interrupted) {
            break // we timed out or interrupted
        }
    }
    // One last check after the loop stops on timeout or interrupt.
    return hasNoPendingTasks()
}
