package com.jalverex.webview.state

/**
 * Key-value pairs to write into the page's localStorage.
 */
data class AddStorageData(val storageData: List<Pair<String, Any>>) : CredentialState()
