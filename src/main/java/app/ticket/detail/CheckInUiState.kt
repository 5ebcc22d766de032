/*
 * Immutable snapshot of the check-in screen; it starts out loading, with no web view builder.
 */
package app.ticket.detail

import app.webview.WebviewBuilder

@Suppress("MemberVisibilityCanBePrivate")
data class CheckInUiState(
    val showLoading: Boolean = true,
    val shouldClose: Boolean = false,
    val isError: Boolean = false,
    val webViewBuilder: WebviewBuilder? = null,
)
