/*
 * Immutable snapshot the form screen renders: error, spinner, optional builder.
 */
package weltania.webview

import app.webview.WebviewBuilder

public data class WeltaNiaUiState(
    val isError: Boolean = false,
    val showLoading: Boolean = true,
    val webViewBuilder: WebviewBuilder? = null,
)
