package app.concurrency

interface SimpleLock {
    /** Acquires the lock, blocking if necessary. */
    fun lock()

    /** Releases the lock. */
    fun unlock()

    companion object LockFactory {
        /**
         * Creates a [CancellableLock] when both [checkCancelled] and [onInterrupted] are given,
         * otherwise a plain [DelegatingLock].
         */
        fun create(checkCancelled: Runnable?, onInterrupted: ((InterruptedException) -> Unit)?): DelegatingLock =
            if (checkCancelled != null && onInterrupted != null)
                // Both callbacks are required; if either is null, the lock never polls for
                // cancellation or reports interruption.
                CancellableLock(checkCancelled, onInterrupted)
            else
                DelegatingLock()
    }
}
