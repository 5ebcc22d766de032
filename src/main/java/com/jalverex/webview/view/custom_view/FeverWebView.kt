/*
 * A WebView that sets itself up each time it is attached to a window: it applies settings from a
 * configuration given earlier, installs a client tied to a view model scoped to the view tree, and
 * loads the configured URL. Credential events from that view model reach an observer and become
 * either cookies or localStorage entries. On detach it removes all cookies, clears history and
 * lets the view model decide when to destroy the view. updateConfiguration must run before attach.
 */
package com.jalverex.webview.view.custom_view

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebView
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.findViewTreeViewModelStoreOwner
import com.jalverex.webview.builder.FeverWebviewConfiguration
import com.jalverex.webview.state.AddCookies
import com.jalverex.webview.state.AddStorageData
import com.jalverex.webview.state.CredentialState
import com.jalverex.webview.utils.EventObserver
import com.jalverex.webview.view.client.FeverWebviewClient
import com.jalverex.webview.viewmodel.WebViewViewModel
import org.json.JSONObject

class FeverWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : WebView(context, attrs, defStyleAttr) {

    // Scoped to the view tree's ViewModelStoreOwner; null when the view has none.
    private val viewModel: WebViewViewModel? by lazy(LazyThreadSafetyMode.NONE) {
        // With no store owner the view model stays null, so every viewModel?. call below does
        // nothing: no client is installed and no events are observed.
        findViewTreeViewModelStoreOwner()?.let {
            ViewModelProvider(it, object : ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    return WebViewViewModel() as T
                }
            })[WebViewViewModel::class.java]
        }
    }
    /**
     * Set only through updateConfiguration; reading it before then, as setUp does on attach,
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var configuration: FeverWebviewConfiguration
    private var _isDestroyed = false

    init {
        isFocusable = true
        isFocusableInTouchMode = true
    }

    private fun addCookies(cookies: List<String>) {
        if (cookies.isNotEmpty()) {
            with(CookieManager.getInstance()) {
                acceptCookie()
                // Every cookie is set against configuration.url, not against the page currently
                // shown.
                cookies.forEach { s -> setCookie(configuration.url, s) }
                setAcceptThirdPartyCookies(this@FeverWebView, true)
            }
        }
    }

    private fun addStorageData(storageData: List<Pair<String, Any>>) {
        storageData.forEach {
            // JSONObject.quote turns key and value into valid JavaScript string literals, and
            // non-string values are stored as their toString text; the pair ("a", 1) becomes
            // localStorage.setItem("a","1").
            evaluateJavascript(
                "localStorage.setItem(${JSONObject.quote(it.first)}, ${JSONObject.quote(it.second.toString())});",
                null
            )
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun configureSettings(configuration: FeverWebviewConfiguration) {
        settings.loadWithOverviewMode = true
        settings.domStorageEnabled = true
        settings.javaScriptEnabled = true
        settings.userAgentString = configuration.webviewSettings.userAgent

        setWebContentsDebuggingEnabled(configuration.isDebug)

        // Safe browsing is turned on only on API 26 or later with debug off; in every other case
        // the warning is logged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !configuration.isDebug) {
            settings.safeBrowsingEnabled = true
        } else {
            Log.w("FeverWebView", "Debug Enabled: Use only for testing purposes.")
        }
    }

    private fun initObservers() {
        // Both a lifecycle owner and the view model are needed, and the observer is bound to that
        // owner's lifecycle.
        findViewTreeLifecycleOwner()?.let { viewModel?.credentialState?.observe(it, EventObserver(::manageCredentialState)) }
    }

    private fun manageCredentialState(event: CredentialState) {
        when (event) {
            is AddCookies -> addCookies(event.cookies)
            is AddStorageData -> addStorageData(event.storageData)
        }
    }

    private fun setUp() {
        initObservers()
        viewModel?.updateConfiguration(configuration)
        configureSettings(configuration)
        viewModel?.let { viewModel ->
            webViewClient = FeverWebviewClient(
                context,
                configuration,
                viewModel,
                viewModel
            )
        }
        // The page loads only after the client has been set, so the client handles the first
        // navigation.
        loadUrl(configuration.url)
    }

    override fun destroy() {
        super.destroy()
        _isDestroyed = true
    }

    fun isDestroyed(): Boolean = _isDestroyed

    fun manualClearCache(includeDiskFiles: Boolean) {
        clearCache(includeDiskFiles)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // This runs on every attach, so re-attaching registers the observer again and reloads the
        // URL.
        setUp()
    }

    /**
     * Returning true lets the soft keyboard attach to the page's input fields.
     */
    override fun onCheckIsTextEditor(): Boolean = true

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        CookieManager.getInstance().removeAllCookies(null)
        CookieManager.getInstance().flush()
        clearHistory()
        // destroy is passed as a callback, so the view model decides whether and when it runs.
        viewModel?.onDetachedFromWindow { destroy() }
    }

    override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)
        if (visibility == View.VISIBLE) {
            viewModel?.onRestoreState(this)
        }
    }

    internal fun updateConfiguration(configuration: FeverWebviewConfiguration) {
        this.configuration = configuration
    }
}
