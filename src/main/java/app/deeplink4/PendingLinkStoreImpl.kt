/*
 * A process-wide singleton that holds at most one pending deep link. remove returns the link and
 * empties the slot, while getPending reads it without clearing.
 */
package app.deeplink4

object PendingLinkStoreImpl : PendingLinkStore {
    private var pending: PendingDeepLink? = null

    override fun hasPending(): Boolean {
        return pending != null
    }

    override fun remove(): PendingDeepLink? {
        return pending
            .also { clear() }
    }

    fun getPending(): PendingDeepLink? {
        return pending
    }

    fun setPending(pendingDeepLink: PendingDeepLink?) {
        pending = pendingDeepLink
    }

    fun clear() {
        setPending(null)
    }
}
