/*
 * Holds the webview builder that the screen renders.
 */
package fenlelin

import com.jalverex.webview.builder.FeverWebviewBuilder as WebviewBuilder

data class Load(
    val feverWebviewBuilder: WebviewBuilder
)
