package app.concurrency

import java.util.concurrent.TimeUnit
import java.util.concurrent.locks.Lock
import java.util.concurrent.locks.ReentrantLock

/**
 * Lock that runs [checkCancelled] while it waits to be acquired.
 *
 * Blocks until the lock is acquired, polling every 50 milliseconds.
 *
 * If a [InterruptedException] is thrown during lock acquisition, it will be handled by the
 * [interruptedExceptionHandler] callback.
 */
class CancellableLock(
    lock: Lock,
    private val checkCancelled: Runnable,
    private val interruptedExceptionHandler: (InterruptedException) -> Unit
) : DelegatingLock(lock) {

    constructor(
        checkCancelled: Runnable,
        interruptedExceptionHandler: (InterruptedException) -> Unit
    ) : this(ReentrantLock(), checkCancelled, interruptedExceptionHandler)

    override fun lock() {
        try {
            // checkCancelled runs after each failed 50 ms wait and can stop the wait only by
            // throwing.
            while (!lock.tryLock(50, TimeUnit.MILLISECONDS)) {
                checkCancelled.run()
            }
        } catch (e: InterruptedException) {
            // If the handler returns normally, lock() returns without the lock being held.
            interruptedExceptionHandler(e)
        }
    }
}
