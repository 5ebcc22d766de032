package executor

import batching.BackpressureConfig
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
