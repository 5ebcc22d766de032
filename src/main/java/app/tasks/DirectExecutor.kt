/*
 * Executor that runs each task at once on the calling thread.
 */
package app.tasks

import java.util.concurrent.Executor

object DirectExecutor : Executor {
   override fun execute(runnable: Runnable) {
      runnable.run()
   }
}
