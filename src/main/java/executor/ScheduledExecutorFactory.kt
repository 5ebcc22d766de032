package executor

import batching.BackPressureStrategy as BackpressureConfig
import java.util.concurrent.ScheduledExecutorService
import logging.InternalLogger

/**
 * Factory for creating [ScheduledExecutorService].
 */
internal fun interface ScheduledExecutorFactory {

    /**
     * Creates a [ScheduledExecutorService].
     */
    fun create(internalLogger: InternalLogger, backPressureStrategy: BackpressureConfig): ScheduledExecutorService
}
