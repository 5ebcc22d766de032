/*
 * Lets a coroutine wait on a Play services Task. A finished task returns or throws at once;
 * otherwise the coroutine suspends until a completion listener resumes it.
 */
package app.tasks

import com.google.android.gms.tasks.CancellationTokenSource
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import java.util.concurrent.CancellationException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

suspend fun <T> Task<T>.await() = awaitWithCancellation(null)

private suspend fun <T> Task<T>.awaitWithCancellation(cancellationTokenSource: CancellationTokenSource?): T =
   when {
      // Failure is checked before cancellation: a stored exception is rethrown, then a cancelled
      // task becomes a CancellationException, else the result is returned.
      isComplete -> exception?.let { throw it }
         ?: if (isCanceled) throw CancellationException("Task $this was cancelled normally.") else result

      else -> suspendCancellableCoroutine { cont ->
         addOnCompleteListener(DirectExecutor, OnCompleteListener {
            it.exception?.let(cont::resumeWithException)
               ?: if (it.isCanceled) {
                  cont.cancel()
               } else {
                  cont.resume(it.result)
               }
         })
         // Only a given token source is cancelled with the coroutine; await passes null, so this
         // link is skipped.
         cancellationTokenSource?.let { cts ->
            cont.invokeOnCancellation { cts.cancel() }
         }
      }
   }
