/*
 * Shows web content in a WebView configured from a WebviewConfig, with credential state coming
 * from a view model kept in the view tree's ViewModelStoreOwner. setConfiguration must run before
 * the view is attached, because onAttachedToWindow reads the lateinit configuration to apply
 * settings, install a ContentWebViewClient and load its URL. While attached, credentialObserver
 * turns PaymentEvent states into cookies for the configured URL and AccessLevelBuilder states into
 * localStorage entries. Detaching removes the observer and clears cookies, cache and history.
 */
package app.webview3

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.util.Log
import android.webkit.CookieManager
import android.webkit.WebView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewTreeLifecycleOwner
import androidx.lifecycle.ViewTreeViewModelStoreOwner
import app.webview.WebviewConfig
import client.ContentWebViewClient
import com.jalverex.webview.utils.EventObserver as CredentialObserver
import org.json.JSONObject
import com.jalverex.webview.state.AddStorageData as AccessLevelBuilder
import com.jalverex.webview.state.CredentialState
import com.jalverex.webview.state.AddCookies as PaymentEvent
import fever.webview.FeverWebView as ContentWebViewModel

class ContentWebView(context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0) : WebView(context, attrs, defStyleAttr) {  
    private lateinit var configuration: WebviewConfig
    private val credentialObserver = CredentialObserver(::manageCredentialState)
    /**
     * Resolved once, on first use; it is null when the view tree has no ViewModelStoreOwner, and
     * every view model step is then skipped.
     */
    private val viewModel: ContentWebViewModel? by lazy(LazyThreadSafetyMode.NONE) {
        ViewTreeViewModelStoreOwner.get(this)?.let {
            ViewModelProvider(
                it,
                object : ViewModelProvider.Factory {
                    @Suppress("UNCHECKED_CAST")
                    override fun <T : ViewModel> create(modelClass: Class<T>): T = ContentWebViewModel() as T
                }
            )[ContentWebViewModel::class.java]
        }
    }
    init {
        isFocusable = true
        isFocusableInTouchMode = true
    }
    private fun setCookies(cookies: List<String>){
        if (cookies.isNotEmpty()) {
            val cookieManager = CookieManager.getInstance()
            cookieManager.acceptCookie()
            cookies.forEach { cookie ->
                cookieManager.setCookie(configuration.url, cookie)
            }
            cookieManager.setAcceptThirdPartyCookies(this, true)
        }
    }
    private fun injectLocalStorage(localStorage: List<Pair<String, Any?>>) {
        // For example the pair ("token", 42) runs localStorage.setItem("token", "42"), and a null
        // value is stored as the string "null".
        localStorage.forEach { (first, second) ->
            // Keys and values are quoted as JS string literals so they cannot break out of the script
            evaluateJavascript(
                "localStorage.setItem(${JSONObject.quote(first)}, ${JSONObject.quote(second.toString())});",
                null
            )
        }
    }
    @SuppressLint("SetJavaScriptEnabled")
    private fun applyConfiguration(configuration: WebviewConfig) {
        settings.apply {
            loadWithOverviewMode = true
            domStorageEnabled = true
            javaScriptEnabled = true
            userAgentString = configuration.webviewSettings.userAgent
        }
        // This switch is static, so it covers every WebView in the process.
        setWebContentsDebuggingEnabled(configuration.isDebug)
        // The safe browsing setting needs API 26 or higher; on older versions, as in debug, only
        // the warning is logged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !configuration.isDebug) {
            // Permitir el acceso seguro solo cuando NO estás en modo debug
            settings.safeBrowsingEnabled = true
        } else {
            Log.w("ContentWebView", "Debug Enabled: Use only for testing purposes.")
        }
    }
    private fun observeCredentialState() {
        val lifecycleOwner: LifecycleOwner? = ViewTreeLifecycleOwner.get(this)
        if (lifecycleOwner != null) {
            // Without a lifecycle owner no observer is registered, so credential states never
            // reach this view.
            viewModel?.getState?.observe(lifecycleOwner, credentialObserver)
        }
    }
    internal fun setConfiguration(configuration: WebviewConfig){
        this.configuration = configuration
    }
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        clearCache(true)
        observeCredentialState()
        viewModel?.setConfiguration(configuration)
        applyConfiguration(configuration)
        // The same view model fills two ContentWebViewClient parameters; without one, the default
        // client stays in place.
        viewModel?.let {
            setWebViewClient(ContentWebViewClient(context, configuration, it, it))
        }
        loadUrl(configuration.url)
    }
    override fun onCheckIsTextEditor(): Boolean = true
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        viewModel?.getState?.removeObserver(credentialObserver)
        // CookieManager is shared across the process, so this also clears cookies set by other
        // WebViews.
        CookieManager.getInstance().removeAllCookies(null)
        CookieManager.getInstance().flush()
        clearCache(true)
        clearHistory()
    }
    override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)
        // The navigation handler is attached again each time the window becomes visible.
        if (visibility == VISIBLE) {
            viewModel?.attachNavigationHandler(this)
        }
    }
    private fun manageCredentialState(state: CredentialState) {
        // Other CredentialState types are ignored.
        when(state){
            is PaymentEvent -> setCookies(state.cookies)
            is AccessLevelBuilder -> injectLocalStorage(state.storageData)
        }
    }
}
