package fenlelin

import androidx.lifecycle.ViewModel
import app.ticket.events.TicketEvent
import app.ticket.events.TicketEventChannel
import app.webview.WebviewBuilder
import app.webview.WebviewCommunication
import app.webview.WebviewSettings
import app.webview2.WebViewDispatcher
import com.jalverex.fever.feature.planview.ui.aldeto.model.AldeToMessagePurchaseCompleted
import com.jalverex.fever.feature.planview.ui.aldeto.model.AldeToMessagePurchaseCompletedPayload
import com.jalverex.fever.feature.planview.ui.aldeto.model.AldeToMessageTicketsClicked
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import logging.Logger
import parsing.HttpClient
import webview.WebViewCallbacks
import webconfig.UrlOpenBehavior
import webmessage.WebViewMessage
import webnavigation.NavigationHandler

/**
 * Bridges webview messages to ticket navigation events and decides whether back leaves the screen
 * or navigates within the page.
 */
class AldeToViewModel(
    url: String,
    credentialManager: WebViewDispatcher,
    private val eventExecutor: TicketEventChannel,
    private val parser: HttpClient,
    private val logger: Logger,
    private val webviewNavigation: NavigationHandler,

    ) : ViewModel(), WebViewCallbacks {

    /**
     * The builder is created once per view model, and this view model is its message listener, so
     * page messages arrive in onWebMessageReceived.
     */
    private val state = MutableStateFlow(
        Load(
            feverWebviewBuilder = WebviewBuilder()
                .setCommunication(
                    WebviewCommunication(
                        listener = this,
                        navigation = webviewNavigation,
                    )
                )
                .setSettings(
                    WebviewSettings(
                        urlOpenBehavior = UrlOpenBehavior.DEVICE_BROWSER,
                        credentials = credentialManager,
                        originHeader = "ExampleMobileAppAndroid",
                    )
                )
                .setUrl(url)
                .setDebug(false)
        )
    )

    /**
     * Set only by a successful purchase message. Once set, back closes the screen instead of
     * stepping back through the purchase pages.
     */
    private var purchaseCompleted = false

    override fun onWebMessageReceived(type: String, message: String?) {
        // Any failure while parsing or dispatching is logged together with the raw message and
        // never propagated to the webview.
        try {
            message?.let {
                // Null or blank messages are ignored without parsing.
                if (it.isBlank()) return
                parser.fromJson(it, WebViewMessage::class.java)
                    ?.let { webViewMessage ->
                        when (webViewMessage) {
                            is AldeToMessagePurchaseCompleted -> {
                                // A missing payload or status, or any non-success status, leaves
                                // the flag unchanged.
                                webViewMessage.payload?.status?.let { status ->
                                    if (status == AldeToMessagePurchaseCompletedPayload.Status.SUCCESS) {
                                        purchaseCompleted = true
                                    }
                                }
                            }

                            is AldeToMessageTicketsClicked -> {
                                val ticketIds = webViewMessage.payload?.ticketIds ?: emptyList()
                                // Exactly one id opens that ticket directly. Zero ids (including a
                                // missing payload) or several ids open the ticket list.
                                when (ticketIds.size) {
                                    0 -> eventExecutor.send(element = TicketEvent.GoToTicketList)
                                    1 -> eventExecutor.send(
                                        element = TicketEvent.GoToTicket(
                                            ticketId = ticketIds.first()
                                        )
                                    )

                                    else -> eventExecutor.send(element = TicketEvent.GoToTicketList)
                                }
                            }
                        }
                    }
            }
        } catch (e: Throwable) {
            logger.logError(
                e, "AldeToViewModel.onWebMessageReceived :: " +
                        "web-message=$message __ " +
                        "message=${e.message}"
            )
        }
    }

    fun getState(): StateFlow<Load> = state

    fun onBackPressed() {
        // The screen finishes after a completed purchase or when the page has no history.
        // Otherwise back steps back within the page.
        if (purchaseCompleted || !webviewNavigation.canGoBack()) {
            eventExecutor.send(element = TicketEvent.Finish)
        } else {
            webviewNavigation.goBack()
        }
    }
}
