/*
 * Single-thread pool, with core and maximum size 1, that queues work in a
 * BackPressuredBlockingQueue built from the logger and strategy and reports task failures after
 * each run.
 */
package executor

import app.executor2.BackPressureExecutorService
import batching.BackPressureStrategy as BackpressureConfig
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import logging.InternalLogger

/**
 * Internal thread pool executor service with back pressure.
 */
internal class LoggingThreadPoolExecutor(
    private val logger: InternalLogger,
    backpressureStrategy: BackpressureConfig
) : BackPressureExecutorService,
    ThreadPoolExecutor(1, 1, KEEP_ALIVE_TIME_MS, TimeUnit.MILLISECONDS, BackPressuredBlockingQueue(logger, backpressureStrategy)) {

    override fun afterExecute(r: Runnable?, t: Throwable?) {
        super.afterExecute(r, t)
        ExecutorUtils.reportTaskException(r, t, logger)
    }

    companion object {
        /**
         * Five seconds as 5000 ms, matching the MILLISECONDS unit given to the superclass.
         */
        private val KEEP_ALIVE_TIME_MS = TimeUnit.SECONDS.toMillis(5)
    }
}
