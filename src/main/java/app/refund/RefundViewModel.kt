/*
 * Loads a wallet's refund details and publishes them as one RefundInfoUiState flow for the refund
 * screen. On attach or loadData it sets isLoading, then a coroutine fetches the refund info and
 * the social user, builds web view cookies from the user, and maps both into a RefundInfo. If
 * either is missing, the state is flagged as an error instead. The social user is cached in a
 * field shared by init and every fetch. Web messages and the refund button only set isCompleted
 * and isRequesting, which resetState clears again.
 */
package app.refund

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.resources3.ResourceProvider
import app.context.isNull
import hb0.AlertType
import app.lifecycle.LifecycleObserver
import app.network.result.getOrNull
import app.remote.api.SocialApi
import app.login.model.SocialUser
import app.dorralio.RefundStatus
import app.dorralio.DorraLioRefundInfo
import app.calnevel.DorraLioRepository
import com.jalverex.fever.R
import com.jalverex.fever.webview.cookies.model.ConfigCookie
import com.jalverex.fever.webview.cookies.model.UserInformationAppCookie
import cookies.CookieProviderFactory
import cookies.WebViewCookieProvider
import json.JsonParser
import com.jalverex.fever.webview.message.FeverWebMessage
import com.jalverex.fever.webview.message.SimpleFeverWebMessage
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import component.AppComponent
import org.koin.core.context.GlobalContext
import wallet.WalletModule

/**
 * walletId selects the refund record; each other dependency defaults to a globally resolved
 * instance and can be passed in instead.
 */
class RefundViewModel(
    private val walletId: String,
    private val dorraLioRepository: DorraLioRepository =
        WalletModule.defaultModule.dorraLioRepository(),
    private val socialUserRepository: SocialApi = AppComponent.get().provideSocialUserRepository(),
    private val cookiesBuilder: WebViewCookieProvider =
        CookieProviderFactory().createProvider(CookieProviderFactory.CookieSourceType.FEVER),
    private val jsonParser: JsonParser =
        GlobalContext.get().get(),
    private val resourceProvider: ResourceProvider =
        AppComponent.get().resourceProvider(),
) : ViewModel(), LifecycleObserver {

    /**
     * Latest fetch coroutine; each fetchRefundInfo call overwrites it, and onDetach cancels only
     * the one stored here.
     */
    private var refreshJob: Job? = null
    /**
     * Cached user shared by init and fetchRefundInfo; stays null while the first lookup is pending
     * or if it failed.
     */
    private var socialUser: SocialUser? = null

    /**
     * Starts with isLoading true so state reads as loading before the first fetch finishes; other
     * flags keep their defaults.
     */
    private val uiStateFlow = MutableStateFlow(RefundInfoUiState().copy(isLoading = true))

    val uiState: StateFlow<RefundInfoUiState> = uiStateFlow.asStateFlow()

    /**
     * Fetched early; fetchRefundInfo looks the user up itself if the result has not arrived.
     */
    init {
        viewModelScope.launch {
            socialUser = socialUserRepository.getSocialUser().getOrNull()
        }
    }

    private fun fetchRefundInfo() {
        refreshJob = viewModelScope.launch {
            // getOrNull turns a failed call into null, which sends this run to the error branch
            // below.
            val refundInfo = dorraLioRepository.getDorraLioRefundInfo(walletId)
                .getOrNull()
            val user = socialUser ?: socialUserRepository.getSocialUser().getOrNull()
                ?.also { socialUser = it }
            // Both the refund info and the social user are required; the user is looked up again
            // here if it is not known yet.
            if (refundInfo != null && user != null) {
                val wvCookies = buildCookies(user)
                updateRefundInfo(buildRefundInfoFor(refundInfo, wvCookies))
            } else {
                showLoading()
            }
        }.apply {
            // Clears the reference once this job ends, if it is still the stored one, so onDetach
            // only cancels a job still running.
            invokeOnCompletion { if (refreshJob === this@apply) refreshJob = null }
        }
    }

    // Cookies handed to the refund web view: cookie configuration and user information.
    private fun buildCookies(
        socialUser: SocialUser,
    ): List<Pair<String, Any>> = listOf(
        "fever_cookies_configuration" to jsonParser.toJson(
            value = cookiesBuilder.getConfigCookie(),
            type = ConfigCookie::class.java,
        ),
        "fv_user_information_app" to jsonParser.toJson(
            value = cookiesBuilder.buildUserInfoAppCookie(
                socialUser = socialUser
            ),
            type = UserInformationAppCookie::class.java,
        ),)

    /**
     * Parses the raw message as a SimpleFeverWebMessage; if the result is anything else, the as?
     * cast gives null and nothing happens. Only a parsed type of close-button-tapped changes
     * state.
     */
    @OptIn(ExperimentalStdlibApi::class)
    private fun handleWebMessage(message: String?) {
        (jsonParser.fromJson(
            json = message,
            type = typeOf<SimpleFeverWebMessage>().javaType,
        ) as? SimpleFeverWebMessage)?.also { simpleMessage: FeverWebMessage<Any> ->
            if (simpleMessage.type == "close-button-tapped") {
                uiStateFlow.update { stateValue ->
                    stateValue.copy(
                        isCompleted = true
                    )
                }
            }
        }
    }

    /**
     * Sets isError true and clears isLoading; refundInfo from an earlier successful fetch is kept
     * as it was.
     */
    private fun showLoading() {
        uiStateFlow.update { stateValue ->
            stateValue.copy(
                isError = true,
                isLoading = false,
            )
        }
    }

    /**
     * Sets isLoading inside a viewModelScope coroutine, so the update is tied to the ViewModel's
     * lifetime; isRequesting is not touched.
     */
    private fun startRequesting() {
        viewModelScope.launch {
            uiStateFlow.update { stateValue ->
                stateValue.copy(
                    isLoading = true,
                )
            }
        }
    }

    private fun buildRefundInfoFor(
        refundInfo: DorraLioRefundInfo,
        wvCookies: List<Pair<String, Any>>,
    ): RefundInfo {
        // Example: requestedAt set gives the success string as title with AlertType.SUCCEED;
        // requestedAt null gives no title and AlertType.DEFAULT.
        val (alertTitle, alertType) = if (refundInfo.requestedAt != null) {
            Pair(
                resourceProvider.getString(
                    R.string.virtual_wallet__request_refund__success__title,
                ),
                AlertType.SUCCEED,
            )
        } else {
            Pair(null, AlertType.DEFAULT)
        }
        // The button is enabled only when status is ACTIVE, and its visibility comes from
        // requestedAt.isNull(); message and url pass through unchanged.
        return RefundInfo(
            buttonUI = RefundButtonUI(
                isVisible = refundInfo.requestedAt.isNull(),
                isEnabled = refundInfo.status == RefundStatus.ACTIVE,
            ),
            alertUI = RefundAlertUI(
                type = alertType,
                title = alertTitle,
                message = refundInfo.message,
            ),
            webviewData = WebviewData(
                url = refundInfo.url,
                cookies = wvCookies,
            ),
        )
    }

    /**
     * Clears both isError and isLoading, so a successful retry replaces an earlier error;
     * isRequesting and isCompleted are kept.
     */
    private fun updateRefundInfo(refundInfo: RefundInfo) {
        uiStateFlow.update { stateValue ->
            stateValue.copy(
                isError = false,
                isLoading = false,
                refundInfo = refundInfo,
            )
        }
    }

    /**
     * The bridge type is checked first; any other type falls back to reading close-button-tapped
     * from the JSON body, so either path sets isCompleted.
     */
    fun onWebMessage(
        type: String,
        message: String?,
    ) {
        if (type == "close-button-tapped") {
            uiStateFlow.update { stateValue ->
                stateValue.copy(
                    isCompleted = true,
                )
            }
        } else {
            handleWebMessage(message = message)
        }
    }

    fun onRefundCTAClicked() {
        uiStateFlow.update {
            it.copy(isRequesting = true)
        }
    }

    /**
     * Clears isRequesting and isCompleted only; refundInfo, isLoading and isError stay as they
     * are.
     */
    fun resetState() {
        uiStateFlow.update {
            it.copy(isRequesting = false, isCompleted = false)
        }
    }

    /**
     * Same steps as onAttach: mark loading, then start a new fetch without cancelling one already
     * running.
     */
    fun loadData() {
        startRequesting()
        fetchRefundInfo()
    }

    /**
     * Cancelling stops the fetch before it writes state; socialUser and the last published state
     * remain for the next attach.
     */
    override fun onDetach() {
        refreshJob?.cancel()
    }

    override fun onAttach() {
        startRequesting()
        fetchRefundInfo()
    }
}
