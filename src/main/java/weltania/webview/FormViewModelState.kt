/*
 * Drives a web form screen. setWeltaNia stores the booking object and looks up the social user. If
 * the user is found, it sends two JSON cookies through the dispatcher and builds a web view; if
 * not, it marks the UI as errored. UI state is exposed as a Compose State. Page callbacks arrive
 * through WebViewCallbacks and become events on a shared flow. setWeltaNia must run before
 * onClose, because onClose reads the lateinit bridge and weltaNia, and bridge is only assigned
 * once the user lookup succeeds.
 */
package weltania.webview

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.booking3.WeltaNia
import events.WeltaNiaEvent as BookingQuestionsEvent
import com.jalverex.fever.webview.cookies.model.ConfigCookie
import com.jalverex.fever.webview.cookies.model.UserInformationAppCookie
import com.jalverex.fever.webview.message.FeverWebMessage
import com.jalverex.fever.webview.message.SimpleFeverWebMessage
import cookies.CookieProviderFactory
import cookies.WebViewCookieProvider
import component.AppComponent
import json.JsonParser as HttpClient
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import app.login.model.SocialUser
import com.jalverex.webview.navigation.OpenUrlBehavior as UrlOpenBehavior
import org.koin.core.context.GlobalContext
import app.network.result.getOrNull
import app.remote.api.SocialApi
import webview.WebViewCallbacks
import app.webview2.WebViewDispatcher
import app.webview2.WebViewMessageQueue
import app.webview.WebviewBuilder
import app.webview.WebviewCommunication
import app.webview.WebviewSettings
import com.jalverex.webview.model.WebviewError

public class FormViewModelState internal constructor(
    private val socialUserRepository: SocialApi = AppComponent.get().provideSocialUserRepository(),
    private val jsonParser: HttpClient = GlobalContext.get().get(),
    private val cookiesBuilder: WebViewCookieProvider =
        CookieProviderFactory().createProvider(CookieProviderFactory.CookieSourceType.FEVER),
    private val chromeClient: FileChooserWebChromeClient = GlobalContext.get().get(),
    private val credentialManager: WebViewDispatcher = GlobalContext.get().get(),
    private val webClientBaseUrl: String = "https://web.example",
) : ViewModel(), WebViewCallbacks {

    /**
     * Starts with the spinner on, no error and no builder; every change replaces the whole value
     * via copy so Compose sees a new state.
     */
    private val mutableUiState = mutableStateOf(WeltaNiaUiState())

    /**
     * No replay or extra buffer is set, so an event emitted while nothing collects is dropped, and
     * emit suspends until current collectors receive it.
     */
    private val mutableEvents = MutableSharedFlow<BookingQuestionsEvent>()
    /**
     * Read-only view the screen collects to react to success or close.
     */
    val events: Flow<BookingQuestionsEvent> = mutableEvents

    /**
     * Assigned only in loadWebView; touching it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var bridge: WebViewMessageQueue
    private lateinit var weltaNia: WeltaNia

    fun setWeltaNia(weltaNia: WeltaNia) {
        this.weltaNia = weltaNia
        // Launched in viewModelScope, so the lookup is cancelled if the view model is cleared
        // first.
        viewModelScope.launch {
            // With no social user, nothing loads and the error state is shown with no web view.
            socialUserRepository.getSocialUser().getOrNull()?.let {
                // The cookies reach the dispatcher before the builder is created, and that same
                // dispatcher is later handed to the web view settings.
                credentialManager.sendPayload(buildCookies(it))
                loadWebView()
            } ?: run {
                mutableUiState.value = mutableUiState.value.copy(
                    isError = true,
                    showLoading = false,
                    webViewBuilder = null
                )
            }
        }
    }

    /**
     * Produces two name/value pairs, each value being one cookie object serialized to JSON with
     * its explicit class.
     */
    private fun buildCookies(socialUser: SocialUser): List<Pair<String, Any>> {
        return listOf(
            "fever_cookies_configuration" to jsonParser.toJson(
                cookiesBuilder.getConfigCookie(),
                ConfigCookie::class.java
            ),
            "fv_user_information_app" to jsonParser.toJson(
                cookiesBuilder.buildUserInfoAppCookie(socialUser),
                UserInformationAppCookie::class.java
            )
        )
    }

    private fun loadWebView() {
        // A fresh queue per load, shared with the communication object so onClose sends on the
        // queue the page is wired to.
        bridge = WebViewMessageQueue()
        // The path is appended with a leading slash, so a base ending in a slash would give a
        // double slash.
        val formUrl = "$webClientBaseUrl/booking-questions/"
        // Clears any earlier error; the spinner stays on until onClose turns it off.
        mutableUiState.value = mutableUiState.value.copy(
            isError = false,
            showLoading = true,
            webViewBuilder = WebviewBuilder()
                .setCommunication(
                    WebviewCommunication(
                        listener = this@FormViewModelState,
                        bridge = bridge
                    )
                )
                .setChromeClient(chromeClient)
                .setSettings(
                    WebviewSettings(
                        UrlOpenBehavior.DEVICE_BROWSER,
                        credentialManager,
                        "FeverMobileApp"
                    )
                )
                .setDebug(false)
                .setUrl(url = formUrl)
        )
    }

    // Parses the raw payload as a web message and reacts to its type.
    @OptIn(ExperimentalStdlibApi::class)
    private suspend fun handleWebMessage(webMessage: String?) {
        // The when below matches only two type strings; a null message or any other type emits
        // nothing.
        val webViewMessage: FeverWebMessage<*>? = jsonParser.fromJson(
            webMessage,
            typeOf<SimpleFeverWebMessage>().javaType
        ) as SimpleFeverWebMessage?
        when (webViewMessage?.type) {
            "on-action-succeed" -> {
                mutableEvents.emit(
                    BookingQuestionsEvent.ActionSucceeded(null)
                )
            }

            "on-webview-closed" -> mutableEvents.emit(BookingQuestionsEvent.WebViewClosed)
        }
    }

    public fun onWebViewClosed() {
        viewModelScope.launch {
            mutableEvents.emit(BookingQuestionsEvent.WebViewClosed)
        }
    }

    /**
     * The two known type strings map straight to events; anything else is parsed from eventData as
     * a JSON message carrying its own type.
     */
    override fun onEvent(type: String, eventData: String?) {
        viewModelScope.launch {
            when (type) {
                "on-action-succeed" -> {
                    mutableEvents.emit(
                        BookingQuestionsEvent.ActionSucceeded(null)
                    )
                }

                "on-webview-closed" -> mutableEvents.emit(BookingQuestionsEvent.WebViewClosed)
                else -> handleWebMessage(webMessage = eventData)
            }
        }
    }

    override fun onClose() {
        // Sends the booking's analytics event over the bridge before hiding the spinner.
        bridge.send(weltaNia.toAnalyticsEvent())
        mutableUiState.value = mutableUiState.value.copy(showLoading = false)
    }

    /**
     * Drops the builder along with setting the error flag, so the screen shows the error without a
     * web view.
     */
    override fun onWebviewError(webviewError: WebviewError) {
        mutableUiState.value = mutableUiState.value.copy(
            isError = true,
            showLoading = false,
            webViewBuilder = null
        )
    }

    public val uiState: State<WeltaNiaUiState> = mutableUiState
}
