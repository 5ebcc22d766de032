/*
 * Drives an embedded purchase web page. It configures the webview once and parses messages the
 * page posts, turning them into ticket navigation events or a completed-purchase flag. The screen
 * reads the builder from the state flow, and onBackPressed checks the flag to choose between
 * closing and stepping back in web history.
 */
package fenlelin

import androidx.lifecycle.ViewModel
import app.ticket.events.TicketEvent
import app.ticket.events.TicketEventChannel
import com.jalverex.webview.builder.FeverWebviewBuilder as WebviewBuilder
import com.jalverex.webview.builder.WebviewCommunication
import com.jalverex.webview.builder.WebviewSettings
import com.jalverex.webview.manager.CredentialManager as WebViewDispatcher
import com.jalverex.fever.feature.planview.ui.aldeto.model.AldeToMessagePurchaseCompleted
import com.jalverex.fever.feature.planview.ui.aldeto.model.AldeToMessagePurchaseCompletedPayload
import com.jalverex.fever.feature.planview.ui.aldeto.model.AldeToMessageTicketsClicked
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import logging.Logger
import com.jalverex.webview.utils.JsonParser as HttpClient
import com.jalverex.webview.listener.WebViewListener as WebViewCallbacks
import com.jalverex.webview.navigation.OpenUrlBehavior as UrlOpenBehavior
import com.jalverex.webview.model.WebViewMessage
import com.jalverex.webview.manager.navigation.WebviewNavigation as NavigationHandler

class AldeToViewModel(
    url: String,
    credentialManager: WebViewDispatcher,
    private val eventExecutor: TicketEventChannel,
    private val parser: HttpClient,
    private val logger: Logger,
    private val webviewNavigation: NavigationHandler,

    ) : ViewModel(), WebViewCallbacks {

    /**
     * Built once per view model. The navigation object handed to the webview is the same one
     * onBackPressed queries and drives, and links the page opens go to the device browser.
     */
    private val state = MutableStateFlow(
        Load(
            feverWebviewBuilder = WebviewBuilder()
                .webviewCommunication(
                    WebviewCommunication(
                        listener = this,
                        navigation = webviewNavigation,
                    )
                )
                .webviewSettings(
                    WebviewSettings(
                        urlOpenUrlBehavior = UrlOpenBehavior.DEVICE_BROWSER,
                        credentialsManager = credentialManager,
                        userAgent = "ExampleMobileAppAndroid",
                    )
                )
                .url(url)
                .isDebugMode(false)
        )
    )

    /**
     * Set only by a successful purchase message and never cleared; once true, back closes the
     * screen.
     */
    private var purchaseCompleted = false

    /**
     * Throwables from parsing or dispatch are logged here and are not passed on to the caller.
     */
    override fun onWebMessageReceived(type: String, message: String?) {
        try {
            message?.let {
                // Null or blank messages are ignored, and so are a null parse result or a message
                // type not matched below.
                if (it.isBlank()) return
                parser.fromJson(it, WebViewMessage::class.java)
                    ?.let { webViewMessage ->
                        when (webViewMessage) {
                            is AldeToMessagePurchaseCompleted -> {
                                // Only a SUCCESS status marks completion; any other status or a
                                // missing payload leaves the flag unchanged.
                                webViewMessage.payload?.status?.let { status ->
                                    if (status == AldeToMessagePurchaseCompletedPayload.Status.SUCCESS) {
                                        purchaseCompleted = true
                                    }
                                }
                            }

                            is AldeToMessageTicketsClicked -> {
                                val ticketIds = webViewMessage.payload?.ticketIds ?: emptyList()
                                // A missing payload counts as no ids. One id opens that ticket;
                                // zero or several open the list, e.g. ids ["a","b"] have size 2
                                // and go to the list.
                                when (ticketIds.size) {
                                    0 -> eventExecutor.send(event = TicketEvent.GoToTicketList)
                                    1 -> eventExecutor.send(
                                        event = TicketEvent.GoToTicket(
                                            ticketId = ticketIds.first()
                                        )
                                    )

                                    else -> eventExecutor.send(event = TicketEvent.GoToTicketList)
                                }
                            }
                        }
                    }
            }
        } catch (e: Throwable) {
            // The raw message goes into the log so the failing payload can be seen.
            logger.logError(
                e, "AldeToViewModel.onWebMessageReceived :: " +
                        "web-message=$message __ " +
                        "message=${e.message}"
            )
        }
    }

    fun getState(): StateFlow<Load> = state

    fun onBackPressed() {
        // After a successful purchase, or when the webview has no history, back finishes the flow;
        // otherwise it steps back one page.
        if (purchaseCompleted || !webviewNavigation.canNavigateBack()) {
            eventExecutor.send(event = TicketEvent.Finish)
        } else {
            webviewNavigation.navigateBack()
        }
    }
}
