/*
 * An ExecutorService type, plus a factory that builds one from a logger and a backpressure
 * strategy.
 */
package app.executor2

import logging.InternalLogger
import batching.BackPressureStrategy as BackpressureConfig
import java.util.concurrent.ExecutorService

interface BackPressureExecutorService : ExecutorService {

  interface Factory {
    fun create(
      internalLogger: InternalLogger,
      backPressureStrategy: BackpressureConfig,
    ): BackPressureExecutorService
  }
}
