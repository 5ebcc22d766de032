/*
 * Wraps a WebView with JavaScript enabled that reports page events to a FeverWebViewModel found
 * through the view tree. The model emits WebViewStates, which this view observes once attached and
 * passes on to the FeverWebViewListener. After each page that loads without an error, a message
 * channel is opened to the page, and its messages also go through the model. Link navigations are
 * taken out of this view, and detaching clears cookies, cache and history.
 */
package com.jalverex.webview.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.util.AttributeSet
import android.webkit.CookieManager
import android.webkit.WebMessage
import android.webkit.WebMessagePort
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.findViewTreeViewModelStoreOwner
import com.jalverex.webview.utils.EventObserver
import common.WebViewCredentials
import listener.FeverWebViewListener
import model.WebViewStates
import org.json.JSONObject
import viewmodel.FeverWebViewModel

class FeverWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : WebView(context, attrs, defStyleAttr) {

    private var credentials: WebViewCredentials? = null
    private var listener: FeverWebViewListener? = null
    private var port: WebMessagePort? = null
    private var handshakeMessage: String = "message-port-handshake"
    private var openLinksExternally = false
    /**
     * Set by any resource error that reaches onReceivedError, with no check for the main frame,
     * and cleared at the next onPageStarted. While it is set, onPageFinished does nothing.
     */
    private var pageErrored = false
    /**
     * Resolved once, on first use, with no locking. If no ViewModelStoreOwner is found at that
     * moment, null is kept and every viewModel call is skipped. Views under the same owner get the
     * same model instance.
     */
    private val viewModel: FeverWebViewModel? by lazy(LazyThreadSafetyMode.NONE) {
        findViewTreeViewModelStoreOwner()?.run {
            ViewModelProvider(this, ViewModelFactory()).get(FeverWebViewModel::class.java)
        }
    }

    init {
        clearCache(true)
        with(settings) {
            loadWithOverviewMode = true
            domStorageEnabled = true
            javaScriptEnabled = true
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                safeBrowsingEnabled = true
            }
        }
        webViewClient = object : WebViewClient() {
            override fun onPageFinished(
                view: WebView,
                url: String
            ) {
                super.onPageFinished(view, url)
                if (!pageErrored) {
                    // Credentials are applied at both page start and page finish. The message port
                    // is rebuilt for each finished page.
                    createMessagePort(url)
                    credentials?.applyTo(this@FeverWebView)
                    viewModel?.onPageFinished(view, url)
                }
            }

            override fun onPageStarted(
                view: WebView,
                url: String,
                favicon: Bitmap?
            ) {
                super.onPageStarted(view, url, favicon)
                pageErrored = false
                credentials?.applyTo(this@FeverWebView)
                viewModel?.onPageStarted(view, url)
            }

            override fun onReceivedError(
                view: WebView,
                request: WebResourceRequest,
                error: WebResourceError
            ) {
                super.onReceivedError(view, request, error)
                pageErrored = true
                val url = request.url.toString()
                viewModel?.onReceivedError(view, url, error)
            }

            override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest?
            ): Boolean {
                // Because true is returned below, the WebView never follows a link itself. If
                // startActivity throws, for example when no app accepts ACTION_VIEW, the url falls
                // back to FeverWebViewActivity.
                if (openLinksExternally) {
                    try {
                        val intent = Intent(Intent.ACTION_VIEW)
                        intent.data = Uri.parse(request?.url.toString())
                        context.startActivity(intent)
                    } catch (e: Exception) {
                        openWebViewActivity(request?.url.toString())
                    }
                } else {
                    openWebViewActivity(request?.url.toString())
                }
                return true
            }
        }
    }

    /**
     * Only a context that is itself an Activity counts. For any other context, openWebViewActivity
     * starts nothing.
     */
    private fun getActivity(): Activity? {
        return when (context) {
            is Activity -> context as Activity
            else -> null
        }
    }

    private fun dispatchState(state: WebViewStates) {
        when (state) {
            is WebViewStates.PageFinished -> notifyPageFinished(state.view, state.url)
            is WebViewStates.PageStarted -> notifyPageStarted(state.view, state.url)
            is WebViewStates.ReceivedError -> notifyReceivedError(state.view, state.url, state.error)
            is WebViewStates.Navigation -> notifyNavigation(state.url, state.urlTriggers)
            is WebViewStates.MessageReceived -> {
                // The message is posted back on the same port before the listener receives its
                // data.
                port?.postMessage(state.message)
                notifyMessageReceived(state.message.data)
            }

            is WebViewStates.Ready -> notifyReady()
        }
    }

    private fun notifyReady() {
        listener?.onReady()
    }

    private fun notifyMessageReceived(data: String) {
        listener?.onMessageReceived(data)
    }

    private fun notifyReceivedError(
        view: WebView,
        url: String,
        error: WebResourceError
    ) {
        listener?.onReceivedError(view, url, error)
    }

    private fun notifyPageStarted(
        view: WebView,
        url: String
    ) {
        listener?.onPageStarted(view, url)
    }

    private fun notifyPageFinished(
        view: WebView,
        url: String
    ) {
        listener?.onPageFinished(view, url)
    }

    private fun notifyNavigation(
        url: String,
        urlTriggers: String
    ) {
        listener?.onNavigation(url, urlTriggers)
    }

    private fun openWebViewActivity(url: String) {
        val intent = Intent(context, FeverWebViewActivity::class.java)
        intent.putExtra("extra_url", url)
        getActivity()?.startActivity(intent)
    }

    private fun originOf(url: String): Uri? {
        val uri = Uri.parse(url)
        val scheme = uri.scheme
        val host = uri.host
        if (scheme.isNullOrEmpty() || host.isNullOrEmpty()) return null
        val origin = if (uri.port != -1) "$scheme://$host:${uri.port}" else "$scheme://$host"
        return Uri.parse(origin)
    }

    // Opens a message channel: keeps the first port and hands the second one to the page loaded from the given url
    private fun createMessagePort(url: String) {
        val targetOrigin = originOf(url)
        val channel = createWebMessageChannel()
        // The previous page's port is closed before it is replaced, so only the newest channel
        // delivers messages to the view model.
        port?.close()
        port = channel.firstOrNull()
        if (port != null) {
            port?.setWebMessageCallback(object : WebMessagePort.WebMessageCallback() {
                override fun onMessage(
                    port: WebMessagePort,
                    message: WebMessage
                ) {
                    viewModel?.onMessageReceived(message)
                }
            })
        } else {
            viewModel?.onMessagePortUnavailable()
        }
        // With no origin, the first port is still kept, but the page never receives the second
        // one.
        if (targetOrigin == null) return
        // The second port travels with the handshake string and is delivered only to a page whose
        // origin matches targetOrigin.
        postWebMessage(
            WebMessage(
                handshakeMessage,
                arrayOf(channel[1])
            ),
            targetOrigin
        )
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // States reach the listener only while there is a view tree lifecycle owner and a non-null
        // view model.
        val lifecycleOwner = findViewTreeLifecycleOwner()
        if (lifecycleOwner != null) {
            viewModel?.webViewStates?.observe(
                lifecycleOwner, EventObserver { dispatchState(it) }
            )
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // CookieManager is shared by every WebView in the app, so this also clears their cookies,
        // including those added by setCookies.
        CookieManager.getInstance().removeAllCookies(null);
        CookieManager.getInstance().flush()
        clearCache(true)
        clearHistory()
    }

    fun setCookies(
        cookies: List<Pair<String, Any>>,
        domain: String = ".jalverex.com"
    ) {
        // An empty list leaves the cookie manager untouched. Each value is written with toString
        // through string concatenation, and the url is https plus the domain without its leading
        // dot.
        if (cookies.isNotEmpty()) {
            val cookieManager = CookieManager.getInstance()
            cookieManager.setAcceptCookie(true)
            for (data in cookies) {
                // The cookie is set for the given domain, whatever page is currently loaded.
                cookieManager.setCookie(
                    "https://" + domain.removePrefix("."),
                    data.first + "=" + data.second + "; domain=" + domain + "; path=/; secure"
                )
            }
            // Also accepts third-party cookies for this view.
            cookieManager.setAcceptThirdPartyCookies(this, true)
        }
    }

    fun setLocalStorage(keys: List<Pair<String, Any>>) {
        // evaluateJavascript runs in whatever page is loaded at the moment of the call, so the
        // items go into that page's storage.
        for (key in keys) {
            // Keys and values are quoted as JavaScript string literals so they cannot break out of the call
            evaluateJavascript(
                "localStorage.setItem(${JSONObject.quote(key.first)}, ${JSONObject.quote(key.second.toString())});",
                null
            )
        }
    }

    fun setOpenLinksExternally(value: Boolean) {
        openLinksExternally = value
    }

    fun setupCredentials(credentials: WebViewCredentials) {
        this.credentials = credentials
    }

    fun setupCustomUserAgent(newUserAgentName: String) {
        // Replaces the whole user agent string rather than adding to it.
        settings.userAgentString = newUserAgentName
    }

    fun setupListener(
        listener: FeverWebViewListener
    ) {
        this.listener = listener
    }

    /**
     * Ignores modelClass and always builds a FeverWebViewModel, so it serves only the request made
     * for viewModel above.
     */
    private class ViewModelFactory : ViewModelProvider.Factory {
        override fun <U : ViewModel> create(
            modelClass: Class<U>
        ): U {
            return FeverWebViewModel() as U
        }
    }
}
