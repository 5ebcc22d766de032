package app.concurrency

import java.util.concurrent.locks.Lock
import java.util.concurrent.locks.ReentrantLock

/**
 * [SimpleLock] implementation that delegates to [lock], a [ReentrantLock] by default.
 */
open class DelegatingLock(protected val lock: Lock = ReentrantLock()) : SimpleLock {

    /**
     * The default ReentrantLock lets its holder lock again; each lock() needs its own unlock().
     */
    override fun lock() {
        lock.lock()
    }

    override fun unlock() {
        lock.unlock()
    }
}
