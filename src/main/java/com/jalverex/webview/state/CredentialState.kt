package com.jalverex.webview.state

/**
 * Credentials the view model hands to the web view to install before the page reads them.
 */
sealed class CredentialState
