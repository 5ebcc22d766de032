/*
 * Scheduled pool that reports each finished task's failure through
 * ExecutorUtils.reportTaskException. When a task is rejected, it logs the task for maintainers and
 * telemetry and then passes it to the strategy's onItemDropped callback.
 */
package executor

import batching.BackPressureStrategy as BackpressureConfig
import java.util.concurrent.RejectedExecutionHandler
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.ThreadPoolExecutor
import logging.InternalLogger

/**
 * Scheduled Thread Pool Executor service that will log the exception that
 * was thrown during a task execution.
 */
internal class LoggingScheduledThreadPoolExecutor(
    corePoolSize: Int,
    private val logger: InternalLogger,
    private val backPressureStrategy: BackpressureConfig
) : ScheduledThreadPoolExecutor(corePoolSize, RejectedExecutionHandler { runnable, executor -> handleRejectedTask(logger, backPressureStrategy, runnable, executor) }) {

    override fun afterExecute(r: Runnable?, t: Throwable?) {
        super.afterExecute(r, t)
        // Runs after super so that the base hook finishes first. For these future-wrapped tasks t
        // is null, because the future holds the exception, which reportTaskException then pulls
        // out with get().
        ExecutorUtils.reportTaskException(r, t, logger)
    }

    private class DroppedScheduledItemMessage(private val item: Runnable) : () -> String {
        override fun invoke(): String = "Dropped scheduled item in LoggingScheduledThreadPoolExecutor queue: $item"
    }

    companion object {
        /**
         * The handler lambda is built inside the superclass constructor call, where this does not
         * exist yet, so it takes the logger and strategy as explicit arguments; a null runnable is
         * ignored entirely.
         */
        private fun handleRejectedTask(logger: InternalLogger, backPressureStrategy: BackpressureConfig, runnable: Runnable?, executor: ThreadPoolExecutor) {
            if (runnable != null) {
                logger.log(
                    InternalLogger.LogLevel.ERROR,
                    listOf<InternalLogger.LogTarget>(InternalLogger.LogTarget.MAINTAINER, InternalLogger.LogTarget.TELEMETRY),
                    DroppedScheduledItemMessage(runnable),
                    null,
                    false
                )
                backPressureStrategy.onItemDropped.invoke(runnable)
            }
        }
    }
}
