package app.di

import app.deeplink.BranchDeepLinkHandler

/**
 * Delegates to getDeepLinkController rather than constructing, so instance reuse is decided there.
 */
internal object HmSingletonProvider : () -> BranchDeepLinkHandler {
    override fun invoke(): BranchDeepLinkHandler = BranchDeepLinkHandler.getDeepLinkController()
}
