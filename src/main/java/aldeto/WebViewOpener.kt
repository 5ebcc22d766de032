/*
 * Hides how a titled web page is shown from the code that asks for it.
 */
package aldeto

interface WebViewOpener {
    fun openWebView(title: String, url: String)
}
