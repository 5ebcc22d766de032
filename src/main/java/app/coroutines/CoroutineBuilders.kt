/*
 * Invokes suspend blocks directly on the calling thread, without dispatching, and settles their
 * immediate outcome. runUndispatched resumes its completion itself unless the lambda suspends. The
 * two ScopeContinuation helpers pass the block's outcome to makeCompletingOnce and return the
 * suspension marker, an unboxed value or a rethrown failure. Only the timeout variant treats a
 * timeout of its own scope differently.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.coroutines

import app.coroutinecore.COMPLETING_WAITING_CHILDREN
import app.coroutinecore.ChildFailure
import app.coroutinecore.unboxState
import app.coroutineinternal.ScopeContinuation
import app.coroutineinternal.restoreThreadContext
import app.coroutineinternal.updateThreadContext
import kotlin.Result
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.probeCoroutineCreated
import kotlinx.coroutines.TimeoutCancellationException

@Suppress("UNCHECKED_CAST")
fun <R, T> (suspend R.() -> T).runUndispatched(
    receiver: R,
    completion: Continuation<T>
) {
    // Every resume below goes to the continuation that probeCoroutineCreated returns, not to
    // completion directly.
    val scopeContinuation = probeCoroutineCreated(completion)
    val result = try {
        val context = completion.context
        // The block runs under the completion's thread context, and finally restores the previous
        // context even when the block throws.
        val oldScope = updateThreadContext(context, null)
        try {
            // Execute the suspend block
            (this as Function2<R, Continuation<T>, Any?>).invoke(receiver, scopeContinuation)
        } finally {
            restoreThreadContext(context, oldScope)
        }
    } catch (e: Throwable) {
        scopeContinuation.resumeWith(Result.failure(e))
        // Returning here keeps the success branch below from resuming the continuation a second
        // time.
        return
    }
    if (result !== COROUTINE_SUSPENDED) {
        // If not suspended, resume immediately
        scopeContinuation.resumeWith(Result.success(result as T))
    }
}





@Suppress("UNCHECKED_CAST")
fun <T, R> ScopeContinuation<T>.runBlockCatching(
    receiver: R,
    block: suspend R.() -> T
): Any? {
    var result: Any?
    try {
        result = (block as Function2<R, Continuation<T>, Any?>).invoke(receiver, this)
    } catch (e: Throwable) {
        // A synchronous throw is wrapped so it passes through makeCompletingOnce like any other
        // result instead of escaping directly.
        result = ChildFailure(e)
    }
    if (result === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
    val final = makeCompletingOnce(result)
    return when {
        final === COMPLETING_WAITING_CHILDREN -> COROUTINE_SUSPENDED
        final is ChildFailure -> throw final.cause
        else -> unboxState(final)
    }
}




@Suppress("UNCHECKED_CAST")
fun <T, R> ScopeContinuation<T>.runBlockWithTimeout(
    receiver: R,
    block: suspend R.() -> T
): Any? {
    var result: Any?
    try {
        result = (block as Function2<R, Continuation<T>, Any?>).invoke(receiver, this)
    } catch (e: Throwable) {
        result = ChildFailure(e)
    }
    if (result === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
    val final = makeCompletingOnce(result)
    return when {
        final === COMPLETING_WAITING_CHILDREN -> COROUTINE_SUSPENDED
        final is ChildFailure -> {
            val ex = final.cause
            // A timeout of this very scope yields the block's own result instead of failing
            if (ex is TimeoutCancellationException && ex.coroutine === this) {
                // Example: the block returned 5 but the final state is a timeout raised for this
                // scope, so 5 is returned; if the block itself threw, that exception is rethrown
                // instead of the timeout.
                if (result is ChildFailure) throw result.cause
                else result
            } else {
                throw ex
            }
        }
        else -> unboxState(final)
    }
}
