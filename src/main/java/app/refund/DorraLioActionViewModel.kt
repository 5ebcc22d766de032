/*
 * Drives a web page screen: openUrl keeps a URL and builds a webview request that the UI reads
 * through request, while uiState carries progress, error and dismiss flags. Page callbacks arrive
 * through the WebViewListener methods and change those flags, and an error also drops the request.
 * Messages from the page are parsed into typed actions, then sent as navigation events on the
 * shared bus or turned into the dismiss flag. reload repeats the last URL given to openUrl.
 */
package app.refund

import com.jalverex.webview.model.WebViewMessage
import com.jalverex.webview.model.WebviewError
import android.webkit.WebView
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import com.jalverex.webview.navigation.OpenUrlBehavior as UrlOpenBehavior
import com.jalverex.fever.dorralio.data.model.DorraLioActionWebViewClose
import com.jalverex.fever.dorralio.data.model.DorraLioActionWebViewGoBack
import com.jalverex.fever.dorralio.data.model.DorraLioActionWebViewGoToPlan
import com.jalverex.fever.dorralio.data.model.DorraLioActionWebViewGoToTickets
import com.jalverex.fever.dorralio.data.model.DorraLioActionWebViewOnActionSucceed
import com.jalverex.fever.dorralio.data.model.DorraLioActionWebViewOpenCamera
import com.jalverex.fever.dorralio.data.model.DorraLioActionWebViewOpenDeeplink
import com.jalverex.fever.dorralio.data.model.DorraLioActionWebViewOpenUrl
import json.JsonParser as HttpClient
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import org.koin.core.context.GlobalContext
import app.navigation2.NavigationEvent
import app.navigation2.NavigationEventBus
import com.jalverex.webview.builder.FeverWebviewBuilder
import com.jalverex.webview.builder.WebviewCommunication
import com.jalverex.webview.builder.WebviewSettings
import logging.Logger
import com.jalverex.webview.listener.WebViewListener
import com.jalverex.webview.manager.CredentialManager
import com.jalverex.webview.manager.navigation.WebviewNavigation as NavigationHandler

/**
 * Each dependency defaults to a lookup in the global Koin container, so Koin must be started
 * before the no-argument constructor runs; tests can pass their own instances.
 */
class DorraLioActionViewModel(
    private val credentialManager: CredentialManager = GlobalContext.get().get(),
    private val webviewNavigation: NavigationHandler = GlobalContext.get().get(),
    private val eventExecutor: NavigationEventBus = GlobalContext.get().get(),
    private val parser: HttpClient = GlobalContext.get().get(),
    private val logger: Logger = GlobalContext.get().get()
) : ViewModel(), WebViewListener {

    /**
     * Last URL given to openUrl, kept so reload can rebuild the same request; null until then.
     */
    private var currentUrl: String? = null

    private val mutableUiState = MutableStateFlow(DorraLioActionUiState())
    val uiState: StateFlow<DorraLioActionUiState> = mutableUiState.asStateFlow()

    /**
     * Compose state the screen reads to create its web view; null means nothing to show, before
     * the first load or after an error.
     */
    private val mutableRequest = mutableStateOf<FeverWebviewBuilder?>(null)
    val request: State<FeverWebviewBuilder?> = mutableRequest

    /**
     * A null URL leaves both states untouched. Otherwise it marks loading, clears any earlier
     * error and replaces the request with a new builder whose listener is this view model, so page
     * callbacks and messages come back here; links the page opens go to the device browser.
     */
    private fun loadUrl(url: String?) {
        if (url != null) {
            mutableUiState.value = mutableUiState.value.copy(isInProgress = true, isError = false)
            mutableRequest.value = FeverWebviewBuilder()
                .webviewCommunication(
                    WebviewCommunication(
                        listener = this@DorraLioActionViewModel,
                        navigation = webviewNavigation
                    )
                )
                .webviewSettings(
                    WebviewSettings(
                        urlOpenUrlBehavior = UrlOpenBehavior.DEVICE_BROWSER,
                        credentialsManager = credentialManager,
                        userAgent = "ExampleMobileAppAndroid"
                    )
                )
                .url(url)
                .isDebugMode(false)
        }
    }

    /**
     * Null or blank messages are ignored. The text is parsed as a WebViewMessage and dispatched on
     * its concrete subtype; a null payload or url sends nothing, and unknown subtypes are dropped.
     */
    override fun onWebMessageReceived(type: String, webMessage: String?) {
        webMessage?.let { message ->
            if (!message.isBlank()) {
                // Any failure in parsing or in sending an event is caught and logged with the raw
                // message, so a bad message from the page does not escape the callback.
                try {
                    when (val parsedMessage = parser.fromJson(message, WebViewMessage::class.java)) {
                        is DorraLioActionWebViewOpenUrl ->
                            parsedMessage.payload?.let { payload ->
                                payload.url?.let { url -> eventExecutor.send(NavigationEvent.OpenUrl(url)) }
                            }
                        is DorraLioActionWebViewOpenDeeplink ->
                            parsedMessage.payload?.let { payload ->
                                payload.url?.let { url -> eventExecutor.send(NavigationEvent.OpenDeeplink(url)) }
                            }
                        is DorraLioActionWebViewGoToPlan ->
                            parsedMessage.payload?.let { payload ->
                                eventExecutor.send(NavigationEvent.GoToPlan(payload.planId))
                            }
                        is DorraLioActionWebViewClose, is DorraLioActionWebViewOnActionSucceed -> {
                            // Closing and a succeeded action both end the screen the same way,
                            // through the dismiss flag the UI observes.
                            mutableUiState.update { it.copy(shouldDismiss = true) }
                        }
                        is DorraLioActionWebViewGoBack -> {
                            eventExecutor.send(NavigationEvent.GoBack)
                        }
                        is DorraLioActionWebViewGoToTickets -> {
                            eventExecutor.send(NavigationEvent.GoToTickets)
                        }
                        is DorraLioActionWebViewOpenCamera -> {
                            eventExecutor.send(NavigationEvent.OpenCamera)
                        }
                        else -> { /* Do nothing */ }
                    }
                } catch (throwable: Throwable) {
                    logger.logError(
                        throwable = throwable,
                        message = "DorraLioActionViewModel.onWebMessageReceived :: web-message=$message __ message=${throwable.message}"
                    )
                }
            }
        }
    }

    /**
     * Repeats the last openUrl URL, for example after an error; does nothing if none was given.
     */
    fun reload() {
        loadUrl(currentUrl)
    }

    fun openUrl(actionUrl: String?) {
        currentUrl = actionUrl
        loadUrl(currentUrl)
    }

    override fun onPageLoading(webView: WebView?, url: String?) {
        mutableUiState.value = mutableUiState.value.copy(isInProgress = false, isError = false)
    }

    override fun onPageLoaded(view: WebView, url: String?) {
        // A finished page shows no spinner.
        mutableUiState.value = mutableUiState.value.copy(isInProgress = false, isError = false)
    }

    /**
     * Shows the error and drops the request; reload or openUrl builds a fresh one and resets
     * isError.
     */
    override fun onError(webviewError: WebviewError) {
        mutableUiState.value = mutableUiState.value.copy(isInProgress = false, isError = true)
        mutableRequest.value = null
    }

}
