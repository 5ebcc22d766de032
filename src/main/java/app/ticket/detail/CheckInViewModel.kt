/*
 * Drives the check-in web view screen by publishing CheckInUiState through a StateFlow. On
 * creation it fetches the social user in viewModelScope, sends two JSON cookies built from that
 * user to the dispatcher, and then builds the web view configuration. Callbacks from the web view
 * come back through the WebViewCallbacks overrides. Those callbacks hide the loader, switch to the
 * error state, or set shouldClose. startWebView can be called again to rebuild the builder after
 * an error.
 */
package app.ticket.detail

import android.webkit.WebView
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import analytics.AnalyticsTracker
import cookies.WebViewCookieProvider as CookiesBuilder
import cookies.CookieProviderFactory as CookiesBuilderFactory
import component.AppComponent
import json.JsonParser as HttpClient
import app.network.result.getOrNull
import app.remote.api.SocialApi
import app.tracking.events.AnalyticsEvent
import app.tracking2.ReleaseConditionTrackingInfo
import app.login.model.SocialUser
import app.webview.WebviewBuilder
import app.webview.WebviewCommunication
import app.webview.WebviewSettings
import com.jalverex.webview.model.WebviewError
import com.jalverex.webview.navigation.OpenUrlBehavior as UrlOpenBehavior
import app.webview2.WebViewDispatcher
import app.webview2.WebViewMessageQueue
import weltania.webview.FileChooserWebChromeClient
import com.jalverex.fever.webview.cookies.model.ConfigCookie
import com.jalverex.fever.webview.cookies.model.UserInformationAppCookie
import com.jalverex.fever.webview.message.SimpleFeverWebMessage
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.koin.core.context.GlobalContext
import webview.WebViewCallbacks
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

class CheckInViewModel(
    private val url: String,
    private val socialUserRepository: SocialApi = AppComponent.get().provideSocialUserRepository(),
    private val trackingService: AnalyticsTracker = GlobalContext.get().get(),
    private val chromeClient: FileChooserWebChromeClient = GlobalContext.get().get(),
    private val cookiesBuilder: CookiesBuilder = CookiesBuilderFactory().createProvider(CookiesBuilderFactory.CookieSourceType.FEVER),
    private val credentialManager: WebViewDispatcher = GlobalContext.get().get(),
    private val jsonParser: HttpClient = GlobalContext.get().get()
) : ViewModel(), WebViewCallbacks {

    companion object

    /**
     * Only this class writes the state. The UI reads it through the read-only uiState.
     */
    private val mutableUiState = MutableStateFlow(CheckInUiState())
    val uiState = mutableUiState.asStateFlow()

    /**
     * Assigned in initWebView before the communication object uses it. Each rebuild replaces it
     * with a new queue.
     */
    private lateinit var bridge: WebViewMessageQueue

    init {
        viewModelScope.launch {
            // If getOrNull yields null, neither the cookies nor the web view are set up. The state
            // then stays at its defaults: loading shown and no builder.
            socialUserRepository.getSocialUser().getOrNull()?.let { user ->
                credentialManager.sendPayload(createCookies(user))
                // Runs only after sendPayload returns, so the cookies are handed over before the
                // page URL is configured.
                startWebView()
            }
        }
    }

    /**
     * Serializes the config cookie and the user information cookie to JSON strings. It returns
     * them as name-to-JSON pairs, in that order.
     */
    private fun createCookies(socialUser: SocialUser): List<Pair<String, Any>> {
        val config = cookiesBuilder.getConfigCookie()
        val cookiesConfig = jsonParser.toJson(config, ConfigCookie::class.java)
        val userInformation = cookiesBuilder.buildUserInfoAppCookie(socialUser)
        val cookiesUserInformation = jsonParser.toJson(userInformation, UserInformationAppCookie::class.java)

        return listOf(
            "fever_cookies_configuration" to cookiesConfig,
            "fv_user_information_app" to cookiesUserInformation,
        )
    }

    private fun initWebView(credentialManager: WebViewDispatcher) {
        bridge = WebViewMessageQueue()
        // Clears any earlier error and shows loading again. This lets a rebuild after
        // onWebviewError recover the screen.
        mutableUiState.value = uiState.value.copy(
            showLoading = true,
            isError = false,
            webViewBuilder = WebviewBuilder()
                .setCommunication(WebviewCommunication(this, bridge)).setChromeClient(chromeClient)
                .setSettings(
                    WebviewSettings(
                        UrlOpenBehavior.DEVICE_BROWSER,
                        credentialManager,
                        "FeverMobileApp"
                    )
                )
                .setDebug(false)
                .setUrl(url)
        )
    }

    @OptIn(ExperimentalStdlibApi::class)
    private fun handleWebMessage(body: String?) {
        // A null result, or a type outside the two closing types, leaves the state unchanged.
        val msg = jsonParser.fromJson(body, typeOf<SimpleFeverWebMessage>().javaType) as SimpleFeverWebMessage?
        when (msg?.type) {
            "on-action-succeed", "on-webview-closed" -> mutableUiState.update {
                it.copy(shouldClose = true)
            }
        }
    }

    /**
     * A close can arrive as the event type itself or inside a payload's type field. Every other
     * event type falls through to handleWebMessage. For example, type "message" with a payload
     * whose type is "on-webview-closed" still sets shouldClose.
     */
    override fun onEvent(type: String, payload: String?) {
        when (type) {
            "on-action-succeed", "on-webview-closed" -> mutableUiState.update {
                it.copy(shouldClose = true)
            }

            else -> handleWebMessage(payload)
        }
    }

    fun startWebView() {
        initWebView(credentialManager)
    }

    fun trackReleaseConditions(releaseConditionTrackingInfo: ReleaseConditionTrackingInfo) {
        // Records the tap that exits check-in, together with the given release-condition info.
        trackingService.trackAction(AnalyticsEvent.TapOnExitCheckIn(releaseConditionTrackingInfo))
    }

    override fun onPageStarted(webView: WebView, url: String?) {
        // The loader hides as soon as a page starts loading, not when it finishes.
        mutableUiState.value = uiState.value.copy(showLoading = false)
    }

    override fun onWebviewError(webviewError: WebviewError) {
        // Dropping the builder removes the web view configuration while isError is set. A later
        // startWebView call creates a new builder.
        mutableUiState.value = uiState.value.copy(
            showLoading = false,
            isError = true,
            webViewBuilder = null,
        )
    }
}
