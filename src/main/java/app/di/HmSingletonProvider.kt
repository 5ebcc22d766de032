package app.di

import app.deeplink.BranchDeepLinkHandler

/**
 * Delegates to the shared instance rather than constructing, so instance reuse is decided there.
 */
internal object HmSingletonProvider : () -> BranchDeepLinkHandler {
    override fun invoke(): BranchDeepLinkHandler = BranchDeepLinkHandler.instance
}
