/*
 * Declares callbacks that receive cookies for a domain and storage entries.
 */
package com.jalverex.webview.listener

interface CredentialsListener {

    fun addCookies(cookies: List<Pair<String, *>>, domain: String = ".app-domain.example")
    fun addStorageData(storageData: List<Pair<String, Any>>)
}
