package app.pooling

/**
 * Keeps the `PoolingContainerListener`s registered on a single view.
 */
internal class PoolingContainerListenerHolder {

    /**
     * Duplicates are kept: a listener added twice runs twice, and one remove drops only its first
     * entry.
     */
    private val listeners = ArrayList<PoolingContainerListener>()

    fun addListener(listener: PoolingContainerListener) {
        listeners.add(listener)
    }

    // Listeners are notified in reverse order of registration.
    fun notifyRelease() {
        for (i in listeners.lastIndex downTo 0) listeners[i].onRelease()
    }

    fun removeListener(listener: PoolingContainerListener) {
        listeners.remove(listener)
    }
}
