package executor

import java.util.concurrent.CancellationException
import java.util.concurrent.ExecutionException
import java.util.concurrent.Future
import logging.InternalLogger

internal object ExecutorUtils {

    /**
     * Use to check if a task that is executed in a thread has thrown an exception and propagate
     * this exception with the internal logger.
     *
     * @param runnable - the running task
     * @param throwable - the exception that was thrown
     * @param logger - the internal logger
     */
    @Suppress("TooGenericExceptionCaught")
    fun reportTaskException(runnable: Runnable?, throwable: Throwable?, logger: InternalLogger) {
        var throwable = throwable
        // A FutureTask keeps its own exception, so t is null here even when the task failed. A
        // Future that is not done is skipped, so get() never blocks.
        if (throwable == null && runnable is Future<*>) {
            if ((runnable as Future<*>).isDone) {
                try {
                    (runnable as Future<*>).get()
                } catch (c: CancellationException) {
                    // A cancelled task is reported as an error like any failure.
                    throwable = c
                } catch (e: ExecutionException) {
                    // The cause is the task's own exception; the wrapper adds nothing.
                    throwable = e.cause
                } catch (i: InterruptedException) {
                    // Only the interrupt flag is restored so callers can still see it; no task
                    // error is reported for this case.
                    try {
                        Thread.currentThread().interrupt()
                    } catch (se: SecurityException) {
                        logger.log(InternalLogger.LogLevel.ERROR, InternalLogger.LogTarget.MAINTAINER, TaskInterruptFailureMessage, se)
                    }
                }
            }
        }

        if (throwable != null) {
            logger.log(
                InternalLogger.LogLevel.ERROR, listOf<InternalLogger.LogTarget>(
                    InternalLogger.LogTarget.USER, InternalLogger.LogTarget.TELEMETRY
                ), UncaughtTaskExceptionMessage, throwable
            )
        }
    }

    /**
     * Let the current thread sleep for given duration, propagate any interrupt that would
     * happen during the sleep.
     * @param durationMs durations in millis to sleep
     * @param internalLogger internalLogger to propagate errors if any
     * @return whether the current thread is interrupted
     */
    @Suppress("TooGenericExceptionCaught", "InstanceOfCheckForException")
    fun sleepSafely(durationMs: Long, internalLogger: InternalLogger): Boolean {
        try {
            // Returns true only when interrupted, with the interrupt flag set again. A negative
            // duration logs a warning and returns false.
            Thread.sleep(durationMs)
        } catch (e: InterruptedException) {
            try {
                Thread.currentThread().interrupt()
            } catch (se: SecurityException) {
                internalLogger.log(InternalLogger.LogLevel.ERROR, InternalLogger.LogTarget.MAINTAINER, SleepInterruptFailureMessage, se)
            }
            return true
        } catch (e: IllegalArgumentException) {
            // this can only happen if duration_ms < 0
            internalLogger.log(InternalLogger.LogLevel.WARN, InternalLogger.LogTarget.MAINTAINER, NegativeSleepMessage, e)
        }
        return false
    }

    private object TaskInterruptFailureMessage : () -> String {
        override fun invoke(): String = "Thread was unable to set its own interrupted state"
    }

    private object UncaughtTaskExceptionMessage : () -> String {
        override fun invoke(): String = "Uncaught exception during the task execution"
    }

    private object SleepInterruptFailureMessage : () -> String {
        override fun invoke(): String = "Thread was unable to set its own interrupted state"
    }

    private object NegativeSleepMessage : () -> String {
        override fun invoke(): String = "Thread tried to sleep for a negative amount of time"
    }
}
