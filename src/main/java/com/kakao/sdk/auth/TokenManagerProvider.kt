/*
 * Holds a TokenManageable, defaulting to TokenManager.instance, and exposes one shared provider
 * through the companion, created lazily on first access.
 */
package com.kakao.sdk.auth

class TokenManagerProvider(
    val manager: TokenManageable = TokenManager.instance,
) {

    companion object {
        val instance
            get() = instanceLazy.value
        private val instanceLazy: Lazy<TokenManagerProvider> = lazy { TokenManagerProvider() }
    }
}
