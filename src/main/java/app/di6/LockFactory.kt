/*
 * Hands out coroutine locks, one new unshared Mutex per call.
 */
package app.di6

import kotlinx.coroutines.sync.Mutex

class LockFactory {
    /**
     * Callers must share one returned lock for mutual exclusion.
     */
    fun createLock() = Mutex()
}
