package app.coroutines

import app.coroutineinternal.resumeCancellableWith
import kotlin.Result
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted

// Fails the completion with the exception, then rethrows it
private fun resumeWithException(continuation: Continuation<*>, exception: Throwable) {
    continuation.resumeWith(Result.failure(exception))
    // The completion is resumed first, so it sees the failure even though the caller also gets it.
    throw exception
}


/**
 * Any exception from intercepting or starting the coroutine fails the outer completion, not the
 * new coroutine, and still reaches the caller.
 */
fun startUndispatched(newCoroutine: Continuation<Unit>, outerCompletion: Continuation<*>) {
    try {
        // Intercept the coroutine
        val intercepted = newCoroutine.intercepted()
        // Resume with success
        intercepted.resumeCancellableWith(Result.success(Unit))
    } catch (e: Throwable) {
        // Resume the outer completion with an exception
        resumeWithException(outerCompletion, e)
    }
}

/**
 * A throw while creating or starting the coroutine fails the completion and is rethrown.
 * onCancellation goes along with the first resume.
 */
fun <R, T> (suspend R.() -> T).startCancellable(
    receiver: R,
    completion: Continuation<T>,
    onCancellation: ((Throwable) -> Unit)? = null
) {
    try {
        // Create and intercept the coroutine
        val newCoroutine = createCoroutineUnintercepted(receiver, completion)
        // Wrapping with the context's interceptor makes the start go through its dispatcher.
        val intercepted = newCoroutine.intercepted()
        // Resume the coroutine
        intercepted.resumeCancellableWith(Result.success(Unit), onCancellation)
    } catch (e: Throwable) {
        // Resume the completion with an exception
        resumeWithException(completion, e)
    }
}
