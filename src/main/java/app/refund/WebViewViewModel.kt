/*
 * Shows a refund web page. processRefundInfo first hands the token to the dispatcher in the same
 * coroutine, then builds a WebviewBuilder for the URL and stores it in Compose state for the UI.
 * Web view callbacks then update that state: a finished page hides loading, and an error drops the
 * builder and flags the error. Messages from the page are re-emitted on a shared flow as Result
 * values.
 */
package app.refund

import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.webview.WebviewBuilder
import app.webview.WebviewCommunication
import app.webview.WebviewSettings
import com.jalverex.webview.navigation.OpenUrlBehavior as UrlOpenBehavior
import com.jalverex.webview.model.WebviewError
import app.webview2.WebViewDispatcher
import app.webview2.WebViewMessageQueue
import app.ticket.mapper.ServiceLocator
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import webview.WebViewCallbacks

class WebViewViewModel(
    private val credentialManager: WebViewDispatcher = ServiceLocator.getInjector().getDependencyGraph().getRootScope().resolve(
        WebViewDispatcher::class, null, null
    )
) : ViewModel(), WebViewCallbacks {

    /**
     * Has no replay, so an event emitted while nothing collects is not kept for later collectors.
     */
    private val _events = MutableSharedFlow<Result>()
    val events: Flow<Result> = _events

    private val _uiState: MutableState<UiState> = mutableStateOf(UiState())
    val uiState: State<UiState> = _uiState

    /**
     * Each call builds a fresh builder and resets to loading with no error. This view model is the
     * message target, and the same dispatcher is passed to the settings.
     */
    private fun updateWebViewUrl(url: String) {
        _uiState.value = _uiState.value.copy(
            showLoading = true,
            isError = false,
            webViewBuilder = WebviewBuilder()
                .setCommunication(
                    WebviewCommunication(
                        this, WebViewMessageQueue()
                    )
                )
                .setSettings(
                    WebviewSettings(
                        UrlOpenBehavior.NEW_WEBVIEW,
                        credentialManager = credentialManager,
                        jsNamespace = "FeverMobileApp"
                    )
                )
                .setDebug(false)
                .setUrl(url)
        )
    }

    override fun onEvent(type: String, webViewMessage: String?) {
        viewModelScope.launch {
            _events.emit(Result(type = type, webViewMessage = webViewMessage))
        }
    }

    /**
     * The token is sent before the URL is published, so the page only appears after sendPayload
     * has been called.
     */
    fun processRefundInfo(refundInfo: RefundInfo) {
        viewModelScope.launch {
            credentialManager.sendPayload(refundInfo.webviewData.token)
            updateWebViewUrl(refundInfo.webviewData.url)
        }
    }

    override fun onPageFinished() {
        _uiState.value = _uiState.value.copy(showLoading = false)
    }

    /**
     * Clearing the builder removes the page. A new one only appears after another
     * processRefundInfo call, since that is the only caller of updateWebViewUrl.
     */
    override fun onWebviewError(webviewError: WebviewError) {
        _uiState.value = _uiState.value.copy(
            isError = true,
            showLoading = false,
            webViewBuilder = null
        )
    }

    data class Result(
        val type: String,
        val webViewMessage: String?
    )

    /**
     * showLoading defaults to true, so the loading indicator is on before any URL arrives.
     */
    data class UiState(
        val isError: Boolean = false,
        val showLoading: Boolean = true,
        val webViewBuilder: WebviewBuilder? = null,
    )
}
