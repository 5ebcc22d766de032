/*
 * Connects a WebView page to the app through a WebMessagePort and passes credentials to observers
 * as one-shot events. HandshakeCoroutine calls initializeHandshake, which posts the port to the
 * page, and StartPortCoroutine calls startPort, which sets the message callback and stores the
 * port. When the page replies "ACK" through that port, onReceivedWebMessage cancels the scope's
 * pending children and registers the bridge callback. From then on, outgoing events are serialized
 * and posted through the stored port. updateConfiguration must run before any method that reads
 * the lateinit configuration.
 */
package com.jalverex.webview.viewmodel

import android.net.Uri
import android.util.Log
import android.webkit.WebMessage
import android.webkit.WebMessagePort
import android.webkit.WebResourceError
import android.webkit.WebView
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.jalverex.webview.builder.FeverWebviewConfiguration
import com.jalverex.webview.listener.CredentialsListener
import com.jalverex.webview.listener.WebViewListener
import com.jalverex.webview.manager.navigation.NavigationState
import com.jalverex.webview.model.PageNotLoaded
import com.jalverex.webview.model.PostingMessage
import com.jalverex.webview.model.SimpleWebMessage
import com.jalverex.webview.model.WebViewMessage
import com.jalverex.webview.model.WebviewError
import com.jalverex.webview.state.AddCookies
import com.jalverex.webview.state.AddStorageData
import com.jalverex.webview.state.CredentialState
import com.jalverex.webview.utils.Event
import com.jalverex.webview.utils.JsonParser
import com.jalverex.webview.utils.MoshiParser
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonEncodingException
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

/**
 * The default scope uses a SupervisorJob, so a failing child coroutine does not cancel its
 * siblings or the scope itself.
 */
internal class WebViewViewModel(
    private val jsonParser: JsonParser = MoshiParser(),
    private val scope: CoroutineScope = CoroutineScope(Dispatchers.Default + SupervisorJob())
) : ViewModel(), CredentialsListener {

    /**
     * Wrapping each state in Event lets an observer consume it once; assigning value must happen
     * on the main thread.
     */
    private val _credentialState: MutableLiveData<Event<CredentialState>> = MutableLiveData()
    val credentialState: LiveData<Event<CredentialState>>
        get() = _credentialState

    private var webviewListener: WebViewListener? = null
    /**
     * addCookies, onRestoreState and the ACK branch read this and throw
     * UninitializedPropertyAccessException if updateConfiguration has not run yet.
     */
    private lateinit var configuration: FeverWebviewConfiguration

    /**
     * Stays null until startPort runs; while it is null, sendMessage logs and drops messages
     * instead of queuing them.
     */
    private var communicationPort: WebMessagePort? = null
    /**
     * onDetachedFromWindow runs destroy while holding this lock, so destroy waits for any other
     * current holder.
     */
    internal val mutex = Mutex()

    /**
     * Set true on the first ACK and never reset here; onRestoreState uses it to decide whether to
     * register the bridge callback again.
     */
    private var communicationEstablished: Boolean = false

    /**
     * With key "sid", value 42 and domain "d", debug gives "sid=42; path=/;" and otherwise
     * "sid=42; domain=d; path=/; secure".
     */
    override fun addCookies(cookies: List<Pair<String, *>>, domain: String) {
        val cookieStrings: List<String> = cookies.map { (key, value) ->
            if (configuration.isDebug) "$key=$value; path=/;"
            else "$key=$value; domain=$domain; path=/; secure"
        }
        _credentialState.value = Event(AddCookies(cookieStrings))
    }

    override fun addStorageData(storageData: List<Pair<String, Any>>) {
        _credentialState.value = Event(AddStorageData(storageData))
    }

    /**
     * The bridge callback is registered only if a handshake had completed, while the navigation
     * callback is registered whenever a navigation handler is configured.
     */
    fun onRestoreState(webView: WebView) {
        if (communicationEstablished) {
            configuration.webviewCommunication.bridge?.registerCallback { event ->
                try {
                    // The payload becomes a JSON string here and is then encoded again inside
                    // PostingMessage, so the page receives it as an embedded string.
                    val jsonMessage = jsonParser.toJson(event.payload, Any::class.java)
                    sendMessage(PostingMessage(event.type, jsonMessage))
                } catch (e: JsonDataException) {
                    Log.e(e.message, "$POST_LOGGER_MESSAGE ${e.message}")
                }
            }
        }

        configuration.webviewCommunication.navigation?.registerCallback { navigationState ->
            handleNavigation(webView, navigationState)
        }
    }

    fun onStartLoading(webView: WebView?, url: String?) {
        webviewListener?.onPageLoading(webView, url)
    }

    fun onPageError(webView: WebView?, url: String, error: WebResourceError?) {
        Log.e("FeverWebview", "Problem loading webpage: $error")
        notifyError(PageNotLoaded(webView, url, error))
    }

    /**
     * A null view returns early: the listener is not notified and no page-load coroutine starts.
     */
    fun onPageLoaded(view: WebView?, originalUrl: String?) {
        if (view == null) {
            return
        }

        webviewListener?.onPageLoaded(view, originalUrl)

        // A fresh attempt counter per page load, so earlier loads do not use up this one's tries.
        val attempts = AtomicReference<Int?>(0)
        // Runs on the shared scope, so an ACK or a failed handshake stops it through
        // cancelChildren.
        scope.launch(
            block = PageLoadCoroutine(attempts, this@WebViewViewModel, view, originalUrl.orEmpty())
        )
    }

    /**
     * CAN_GO_BACK reports the WebView's history state, GO_BACK navigates back and returns true,
     * and any other state just returns true.
     */
    private fun handleNavigation(webView: WebView, navigationState: NavigationState): Boolean {
        return when (navigationState) {
            NavigationState.CAN_GO_BACK -> {
                webView.canGoBack()
            }
            NavigationState.GO_BACK -> {
                webView.goBack()
                true
            }
            else -> true
        }
    }

    /**
     * Messages are checked in a fixed order: the exact ACK string first, then a typed
     * SimpleWebMessage, then a fallback when parsing throws.
     */
    fun onReceivedWebMessage(webMessage: WebMessage) {
        // Ack Message means the Dispatch Port has received and started our handler, so we can discard
        // the scope and keep this port alive.
        val isAckMsg: Boolean = webMessage.data == ACK_MESSAGE

        if (isAckMsg) {
            communicationEstablished = true
            // Cancelling the shared scope's children stops any pending page-load coroutine once the
            // page has answered. The scope itself stays active, so later launches on it (including
            // onDetachedFromWindow) still run.
            scope.coroutineContext.cancelChildren()

            // This registers the bridge callback on every ACK, so outgoing bridge events flow only
            // after the page has answered.
            configuration.webviewCommunication.bridge?.registerCallback { event ->
                try {
                    val rawMessage = jsonParser.toJson(event.payload, Any::class.java)
                    sendMessage(PostingMessage(event.type, rawMessage))
                } catch (e: JsonDataException) {
                    Log.e(e.message, "$POST_LOGGER_MESSAGE ${e.message}")
                }
            }

            webviewListener?.onCommunicationEstablished()
            return
        }

        try {
            val incomingData = jsonParser.fromJson(webMessage.data, SimpleWebMessage::class.java)
            // A null parse result or a missing type is reported as EMPTY_MESSAGE, and the raw data
            // is still passed along.
            val type = incomingData?.type ?: EMPTY_MESSAGE

            // Parsing the message's data is up to the Webview App
            webviewListener?.onWebMessageReceived(type, webMessage.data)
        } catch (e: Exception) {
            // The Webview didn't respond with a typed message.
            when {
                // Null data, or data that isAJson accepts, is reported under
                // RECIEVE_LOGGER_MESSAGE with the raw data; any other text becomes the type, with
                // null data.
                webMessage.data == null // The response has no data
                        || isAJson(webMessage.data) // The response is a JSON
                -> webviewListener?.onWebMessageReceived(RECIEVE_LOGGER_MESSAGE, webMessage.data)
                else -> {
                    webviewListener?.onWebMessageReceived(webMessage.data, null) // The response is plain text
                }
            }
        }
    }

    /**
     * Returns false only on JsonEncodingException; any other exception from the parser propagates
     * to the caller.
     */
    private fun isAJson(jsonValue: String): Boolean {
        return try {
            jsonParser.fromJson(jsonValue, Any::class.java)
            true
        } catch (e: JsonEncodingException) {
            false
        }
    }

    /**
     * With no listener set, the error is dropped.
     */
    internal fun notifyError(webviewError: WebviewError) {
        webviewListener?.onError(webviewError)
    }

    /**
     * Failure to serialize the payload is logged and nothing is sent; on success, work passes to
     * the PostingMessage overload.
     */
    private fun <T : Any> sendMessage(event: WebViewMessage<T>) {
        try {
            val rawMessage = jsonParser.toJson(event.payload, Any::class.java)
            sendMessage(PostingMessage(event.type, rawMessage))
        } catch (e: JsonDataException) {
            Log.e(e.message, "$POST_LOGGER_MESSAGE ${e.message}")
            return
        }
    }

    private fun sendMessage(postingMessagePayload: PostingMessage) {
        // Reading the field once keeps the null check and postMessage on the same port even if
        // startPort replaces it in between.
        val port = communicationPort
        if (port != null) {
            val rawMessage = jsonParser.toJson(postingMessagePayload, PostingMessage::class.java)
            val message = WebMessage(rawMessage)
            port.postMessage(message)
            webviewListener?.onMessageSent(message.data)
        } else {
            Log.e("FeverWebView", "Unable to send message: comm port null")
        }
    }

    /**
     * Posts the port to the page with the original URL as target origin; the page's reply arrives
     * through the callback that startPort sets.
     */
    internal fun initializeHandshake(view: WebView, port: WebMessagePort, originalUrl: String) {
        try {
            view.postWebMessage(
                WebMessage("message-port-handshake", arrayOf(port)),
                Uri.parse(originalUrl)
            )
        } catch (e: Exception) {
            // Any exception from posting cancels every child of the shared scope, which takes
            // effect at the calling coroutine's next suspension point.
            Log.w("FeverWebView", "Port is already started, cancelling job")
            scope.coroutineContext.cancelChildren()
            return
        }
    }

    /**
     * The callback is set before the field is stored; a null port leaves no callback and clears
     * communicationPort, so later sends are dropped.
     */
    internal fun startPort(communicationPort: WebMessagePort?) {
        // Setting the message callback triggers the port to start
        communicationPort?.setWebMessageCallback(
            object : WebMessagePort.WebMessageCallback() {
                override fun onMessage(port: WebMessagePort, message: WebMessage) {
                    onReceivedWebMessage(message)
                }
            }
        )
        this.communicationPort = communicationPort
    }

    fun updateConfiguration(configuration: FeverWebviewConfiguration) {
        this.configuration = configuration
        // The listener is replaced together with the configuration, so a configuration without a
        // listener silences all listener callbacks.
        webviewListener = configuration.webviewCommunication.listener
    }


    /**
     * Launches on the shared scope, waits for the mutex, then runs destroy on the main thread,
     * because the WebView must be destroyed on the main thread.
     */
    fun onDetachedFromWindow(destroy: () -> Unit) {
        scope.launch {
            mutex.withLock {
                withContext(Dispatchers.Main) {
                    destroy()
                }
            }
        }
    }

    companion object {
        private const val MAX_RETRIES = 5
        private const val SLEEP_TIME = 500L
        /**
         * Only an exact, case-sensitive match of the message data completes the handshake.
         */
        private const val ACK_MESSAGE: String = "ACK"
        private const val EMPTY_MESSAGE = "empty-message"
        private const val RECIEVE_LOGGER_MESSAGE = "[onMessage Received WebView Exception]"
        private const val POST_LOGGER_MESSAGE = "[onMessage Posted WebView Exception]"
    }
}
