/*
 * Keeps one consent state and calls the registered PermissionListener callbacks when setConsent
 * replaces it with a different value. Listener list changes and setConsent all lock the same
 * instance monitor, so notifications never overlap with add, remove or clear.
 */
package app.consent2

import app.permission.PermissionListener
import app.permission.PermissionState
import java.util.LinkedList

class ListenerConsentManager(consent: PermissionState) : ConsentManager {
    private val listeners = LinkedList<PermissionListener>()

    @Synchronized
    override fun clear() {
        listeners.clear()
    }

    @Synchronized
    override fun addListener(callback: PermissionListener) {
        listeners.add(callback)
    }

    @Synchronized
    override fun removeListener(callback: PermissionListener) {
        listeners.remove(callback)
    }

    @Volatile
    override var consent: PermissionState = consent
        private set

    /**
     * Setting a value equal to the current one, for example GRANTED over GRANTED, returns early
     * and notifies nobody.
     */
    override fun setConsent(consent: PermissionState) {
        synchronized(this) {
            val previous = this.consent

            if (consent == previous) {
                return
            }

            this.consent = consent
            notifyListeners(previous, this.consent)
        }
    }

    private fun notifyListeners(previous: PermissionState, current: PermissionState) {
        listeners.forEach { it.onStateChanged(previous, current) }
    }
}
