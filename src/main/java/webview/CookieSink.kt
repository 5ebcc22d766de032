/*
 * Contract for adding active cookies for a webview domain and flushing expired ones.
 */
package webview

interface CookieSink {
    fun addCookies(activeCookies: List<Pair<String, Any>>, webviewDomain: String = ".app.example")
    fun flushCookies(expiredCookies: List<Pair<String, Any>>)
}
