package com.jalverex.webview.state

/**
 * Cookie strings, each already formatted for CookieManager.setCookie.
 */
data class AddCookies(val cookies: List<String>) : CredentialState()
