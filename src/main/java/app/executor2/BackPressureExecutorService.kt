package app.executor2

import app.logging.InternalLogger
import batching.BackpressureConfig
import java.util.concurrent.ExecutorService

interface BackPressureExecutorService : ExecutorService {

  interface Factory {
    fun create(
      internalLogger: InternalLogger,
      backPressureStrategy: BackpressureConfig,
    ): BackPressureExecutorService
  }
}
