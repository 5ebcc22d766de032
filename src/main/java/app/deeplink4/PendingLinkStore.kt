/*
 * Lets callers check for a held deep link and take it.
 */
package app.deeplink4

interface PendingLinkStore {
    fun hasPending(): Boolean
    fun remove(): PendingDeepLink?
}
