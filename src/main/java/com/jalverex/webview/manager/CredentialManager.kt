/*
 * Declares a serializable component that is given a credentials listener and receives cookies as
 * string-value pairs.
 */
package com.jalverex.webview.manager

import com.jalverex.webview.listener.CredentialsListener
import java.io.Serializable

interface CredentialManager : Serializable {
    fun setup(credentialsListener: CredentialsListener)
    fun addCookies(cookies: List<Pair<String, Any>>)
}
