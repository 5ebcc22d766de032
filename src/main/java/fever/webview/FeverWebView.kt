/*
 * Bridges a WebView page and native code through a web message channel. After a page finishes, a
 * background loop creates a channel every 500 ms. It keeps one port for incoming messages and
 * hands the other to the page in a handshake. A reply of "ACK" cancels the loop and lets bridge
 * callbacks post JSON to the kept port, while other replies are parsed and forwarded to the
 * listener. setConfiguration must run before the message, navigation and cookie methods, and
 * cookie and storage data are published through getState.
 */
package fever.webview

import com.jalverex.webview.model.SimpleWebMessage as IncomingMessage
import com.jalverex.webview.model.PostingMessage as OutgoingMessage
import com.jalverex.webview.model.CommunicationNotEstablished as PaymentEvent
import com.jalverex.webview.model.WebviewError as PaymentViewState
import com.jalverex.webview.model.PageNotLoaded as WebViewErrorState
import android.net.Uri
import android.util.Log
import android.webkit.WebMessage
import android.webkit.WebMessagePort
import android.webkit.WebResourceError
import android.webkit.WebView
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.jalverex.webview.state.AddCookies as CookieState
import com.jalverex.webview.state.AddStorageData as StorageState
import com.jalverex.webview.state.CredentialState as WebState
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonEncodingException
import com.jalverex.webview.utils.MoshiParser as DefaultJsonParser
import com.jalverex.webview.utils.Event
import com.jalverex.webview.utils.JsonParser
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.webview.WebviewConfig
import webview.CookieSink
import webview.WebViewCallbacks
import com.jalverex.webview.manager.navigation.NavigationState as NavigationAction

/**
 * [ViewModel] that exchanges messages with the loaded page over a web message
 * channel and reports its navigation state.
 */
class FeverWebView(
    private val jsonParser: JsonParser = DefaultJsonParser(),
    private val scope: CoroutineScope = CoroutineScope(Dispatchers.IO + SupervisorJob()),
) : ViewModel(),
    CookieSink {
    /**
     * Set only by setConfiguration; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var configuration: WebviewConfig
    private var listener: WebViewCallbacks? = null
    /**
     * Each handshake attempt replaces this with the newest channel's port, so replies are read
     * from, and posts go to, the last one attached.
     */
    private var port: WebMessagePort? = null
    /**
     * Becomes true on the first "ACK" and is never reset here, so later calls to
     * attachNavigationHandler hook the bridge callback directly.
     */
    private var ready = false

    /**
     * Written through value, so addCookies and flushCookies must be called on the main thread.
     */
    private val state = MutableLiveData<Event<WebState>>()

    val getState: LiveData<Event<WebState>>
        get() = state

    fun onReceivedError(
        view: WebView?,
        url: String,
        webResourceError: WebResourceError?,
    ) {
        Log.e("FeverWebview", "Problem loading webpage: $webResourceError")
        dispatchEvent(WebViewErrorState(view, url, webResourceError))
    }

    /**
     * An "ACK" reply ends the handshake, hooks the bridge to the port and tells the listener
     * onClose; any other data is treated as a page message.
     */
    fun onMessage(webMessage: WebMessage) {
        if (webMessage.data == "ACK") {
            ready = true
            // Cancelling the scope's children stops the handshake loop; the scope stays active, so
            // a later page load starts its own loop.
            scope.coroutineContext.cancelChildren()

            // The payload is serialised to JSON here, then wrapped with its type and serialised
            // again by postToPort, so it travels as a JSON string inside the outer JSON.
            configuration.webviewCommunication.bridge?.setCallback {
                try {
                    val json = jsonParser.toJson(it.payload, Any::class.java)
                    postToPort(OutgoingMessage(type = it.type, payload = json))
                } catch (e: JsonDataException) {
                    Log.e(e.message, "[onMessage Posted WebView Exception] ${e.message}")
                }
            }
            listener?.onClose()
        } else {
            try {
                val message = jsonParser.fromJson(webMessage.data, IncomingMessage::class.java)
                // A message that parses to null is reported under "empty-message", with the raw
                // data still passed.
                listener?.onEvent(message?.type ?: "empty-message", webMessage.data)
            } catch (e: Exception) {
                // When parsing fails, null data or valid JSON of another shape gets the fixed
                // error name. Plain text becomes the event name itself, so data "closed" gives
                // onEvent("closed", null).
                if (webMessage.data == null || isJson(webMessage.data)) {
                    listener?.onEvent("[onMessage Received WebView Exception]", webMessage.data)
                } else {
                    listener?.onEvent(webMessage.data, null)
                }
            }
        }
    }

    /**
     * Any successful parse, of any JSON value, counts as JSON; only a JsonEncodingException counts
     * as not JSON.
     */
    private fun isJson(data: String): Boolean {
        try {
            jsonParser.fromJson(data, Any::class.java)
            return true
        } catch (ex: JsonEncodingException) {
            return false
        }
    }

    /**
     * If ACK has not arrived yet, onMessage hooks the bridge later. Navigation requests are always
     * routed to handleNavigation for this webView.
     */
    fun attachNavigationHandler(webView: WebView) {

        if (ready) {
            configuration.webviewCommunication.bridge?.setCallback {
                try {
                    val json = jsonParser.toJson(it.payload, Any::class.java)
                    postToPort(OutgoingMessage(type = it.type, payload = json))
                } catch (e: JsonDataException) {
                    Log.e(e.message, "[onMessage Posted WebView Exception] ${e.message}")
                }
            }
        }

        configuration.webviewCommunication.navigation?.registerCallback { navigationState: NavigationAction ->
            handleNavigation(webView, navigationState)
        }
    }

    fun onPageStarted(view: WebView?, url: String?) {
        listener?.onPageFinished(view, url)
    }

    fun onPageFinished(view: WebView?, url: String?) {
        // Without a view no channel can be made, so neither the handshake nor any listener call
        // happens.
        if (view == null) return

        listener?.onPageStarted(view, url)
        // Each call starts a separate loop with its own counter captured by the coroutine.
        var attempts = 0
        scope.launch {
            // Repeat the port handshake every 500 ms until the page acknowledges it or five attempts pass
            while (attempts < 5) {
                // Channel creation and posting touch the WebView, so they run on the main thread
                // while the delay runs on the IO dispatcher.
                val ports = withContext(Dispatchers.Main) { view.createWebMessageChannel() }
                withContext(Dispatchers.Main) { attachPort(ports[0]) }
                withContext(Dispatchers.Main) { sendHandshake(view, ports[1], url) }
                delay(500L)
                attempts++
            }
            // Need to re-dispatch back to the ui thread
            withContext(Dispatchers.Main) {
                // Reached only if all five attempts pass, about 2.5 s after start; an ACK cancels
                // the coroutine during a delay, so this is skipped.
                dispatchEvent(PaymentEvent(url))
            }
        }
    }

    private fun attachPort(port: WebMessagePort?) {
        // A null port clears the field; messages arriving on the port are routed to onMessage.
        this.port = port?.apply {
            setWebMessageCallback(object : WebMessagePort.WebMessageCallback() {
                override fun onMessage(port: WebMessagePort, message: WebMessage) {
                    this@FeverWebView.onMessage(message)
                }
            })
        }
    }

    private fun sendHandshake(view: WebView, port: WebMessagePort, url: String?) {
        try {
            // ports[1] is transferred to the page, and the parsed url is used as the target
            // origin.
            view.postWebMessage(WebMessage("message-port-handshake", arrayOf(port)), Uri.parse(url))
        } catch (e: Exception) {
            Log.w("FeverWebView", "Port is already started, cancelling job")
            // Cancels every running child of the scope, which includes all handshake loops.
            scope.coroutineContext.cancelChildren()
        }
    }

    private fun postToPort(message: OutgoingMessage) {
        // After a post, the listener receives the same JSON text that was sent.
        port?.let { comPort ->
            val json = jsonParser.toJson(message, OutgoingMessage::class.java)

            val webMessage = WebMessage(json)
            comPort.postMessage(webMessage)

            listener?.onJsMessage(webMessage.data)
        } ?: Log.e("FeverWebView", "Unable to send message: comm port null")
    }

    internal fun setConfiguration(configuration: WebviewConfig) {
        this.configuration = configuration
        this.listener = configuration.webviewCommunication.listener
    }

    /**
     * Debug builds drop the domain and secure attributes; ("id", 7) with domain "d" gives "id=7;
     * domain=d; path=/; secure" in release and "id=7; path=/;" in debug.
     */
    override fun addCookies(cookies: List<Pair<String, Any>>, domain: String) {
        val cookieStrings = cookies.map { (key, value) ->
            if (configuration.isDebug) {
                "$key=$value; path=/;"
            } else "$key=$value; domain=$domain; path=/; secure"
        }
        state.value = Event(CookieState(cookieStrings))
    }

    override fun flushCookies(storageData: List<Pair<String, Any>>) {
        // Storage pairs are passed through unchanged as a single state update.
        state.value = Event(StorageState(storageData))
    }

    private fun handleNavigation(
        webView: WebView,
        navigationState: NavigationAction,
    ) = when (navigationState) {
        NavigationAction.CAN_GO_BACK -> {
            webView.canGoBack()
        }
        NavigationAction.GO_BACK -> {
            webView.goBack()
            true
        }
        else -> {
            true
        }
    }

    private fun dispatchEvent(event: PaymentViewState) {
        // Both page-load errors and failed handshakes reach the listener only through
        // onWebviewError.
        listener?.onWebviewError(event)
    }

    companion object
}
