package hub

import listeners.AnalyticsListener

/** Keeps the analytics listeners of the running application. */
class AnalyticsHub {
    private val listeners = mutableListOf<AnalyticsListener>()

    @Synchronized
    fun register(listener: AnalyticsListener) {
        listeners += listener
        listener.onRegistered()
    }

    companion object {
        val instance: AnalyticsHub = AnalyticsHub()
    }
}
