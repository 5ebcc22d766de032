package com.jalverex.webview.manager

import com.jalverex.webview.listener.CredentialsListener

/**
 * Hands cookies on to the web view's credentials listener; cookies added before the web view has
 * set up its listener (on its first page load) are kept and handed on at setup.
 */
class CredentialManagerImpl : CredentialManager {

    @Transient
    private var listener: CredentialsListener? = null
    private val pending = mutableListOf<Pair<String, Any>>()

    override fun setup(credentialsListener: CredentialsListener) {
        listener = credentialsListener
        if (pending.isNotEmpty()) {
            credentialsListener.addCookies(pending.toList())
            pending.clear()
        }
    }

    override fun addCookies(cookies: List<Pair<String, Any>>) {
        listener?.addCookies(cookies) ?: pending.addAll(cookies)
    }
}
