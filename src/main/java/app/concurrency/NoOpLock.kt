package app.concurrency

/**
 * No-op [SimpleLock] implementation that does not perform any synchronization.
 */
object NoOpLock : SimpleLock {
    /**
     * Both calls return at once, so any number of threads may hold it together.
     */
    override fun lock() {
    }

    override fun unlock() {
    }
}
