/*
 * Drives the login screen. When the view is created, it tracks the entry source, shows the login
 * methods, registers a callback for social-network results and shows the options. Each provider
 * method records analytics, tags the tracker with the login type and updates the view. Social
 * providers then start a login through the repository, whose result reaches the view through the
 * registered callback. Login methods and visual style are computed lazily on first use.
 */
package app.login

import analytics.AnalyticsTracker
import android.os.Bundle
import component.AppComponent.Companion.get as appComponent
import app.login.elements.GetLoginVisualElements
import app.login.methods.GetAvailableLoginMethods
import visualstyle.VisualStyle
import analytics2.AnalyticsEvent as PerformanceTrace
import analytics2.AnalyticsTracker as PerformanceTracker
import app.social.SocialNetworkRepository
import app.social.model.SocialNetwork
import app.tracking.events.ActionEventContext
import app.tracking.events.AnalyticsEvent
import app.update.BasePresenter
import com.jalverex.fever.data.model.login.LoginRequestBody
import login.LoginType
import app.network.result.Result as ObserverResponse
import app.network.result.getOrNull
import org.koin.core.context.GlobalContext

/**
 * Each dependency defaults to a lookup in Koin's global context or the app component when the
 * presenter is constructed. Passing an argument skips that lookup.
 */
class LoginPresenter2 constructor(
    private val preferredLoginType: LoginType? = null,
    private val trackingService: AnalyticsTracker = GlobalContext.get().get(),
    private val getAvailableLoginMethods: GetAvailableLoginMethods = appComponent().getAvailableLoginMethods(),
    private val getLoginVisualElements: GetLoginVisualElements = appComponent().getLoginVisualElements(),
    private val eventSource: String? = null,
    private val socialNetworkRepository: SocialNetworkRepository = appComponent().socialNetworkRepository(),
    private val performanceTracking: PerformanceTracker = GlobalContext.get().get()
) : BasePresenter<LoginView2>() {

    /**
     * Falls back to STANDARD whenever getOrNull yields null for the available-methods result.
     */
    private val visualStyle by lazy {
        getAvailableLoginMethods().getOrNull() ?: VisualStyle.STANDARD
    }

    /**
     * This is first read in showLoginMethods, so both lazy values are computed when the view is
     * created.
     */
    private val loginMethods by lazy {
        getLoginVisualElements(visualStyle, preferredLoginType)
    }

    /**
     * The result callback is registered here, so logins started afterwards have their responses
     * forwarded to the view.
     */
    override fun onViewCreated(view: LoginView2, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        trackEventSource()
        showLoginMethods()
        observeSocialNetworkResponses()
        showLoginLayout()
    }

    private fun trackEventSource() {
        // Both values may be null. For example, a preferred LoginType.FACEBOOK is sent as
        // "facebook" and no preference is sent as null.
        trackingService.trackAction(AnalyticsEvent.LoginSourceEvent(eventSource, preferredLoginType?.name?.lowercase()))
    }

    private fun observeSocialNetworkResponses() {
        // Forwards every result, tagged with its source login type, to
        // handleSocialNetworkResponse.
        socialNetworkRepository.observeForResult(::handleSocialNetworkResponse)
    }

    private fun showLoginMethods() {
        view?.showLoginMethods(loginMethods)
    }

    private fun showLoginLayout() {
        view?.showLoginOptions()
    }

    /**
     * Unlike the other social logins, this shows a generic loading indicator rather than a
     * provider-specific screen before starting the repository login.
     */
    fun loginWithNaver() {
        val loginType = LoginType.NAVER
        trackingService.trackAction(AnalyticsEvent.LoginServiceEvent(loginType))
        trackLoginType(loginType)
        view?.showLoadingIndicator()
        view?.showProgress()
        socialNetworkRepository.login(SocialNetwork.Naver)
    }

    /**
     * All view calls here and elsewhere use view?., so they do nothing while no view is attached.
     */
    private fun handleSocialNetworkResponse(source: LoginType, result: ObserverResponse<LoginRequestBody>) {
        view?.showSocialNetworkResult(source, result)
    }

    fun startLoginTrace() {
        // Ends, rather than starts, the splash-navigation trace, marking navigation to Login.
        performanceTracking.endTrack(PerformanceTrace.SplashNavigation(PerformanceTrace.SplashNavigation.Navigation.Login))
    }

    fun observeSocialNetworkUpdates() {
        // Registers the same handler through subscribeForResult, in addition to the observer set
        // up in onViewCreated.
        socialNetworkRepository.subscribeForResult(this::handleSocialNetworkResponse)
    }

    fun onSecondaryOptionSelected() {
        trackingService.trackAction(AnalyticsEvent.PrivacyPolicyTap)
        // Records the privacy-policy tap event, then moves the flow to Idle.
        view?.navigateTo(LoginFlowState.Idle)
    }

    fun onEmailSelected() {
        trackingService.trackAction(AnalyticsEvent.TapOnTermsAndConditions)
        // Records the terms-and-conditions tap event, then moves the flow to Active.
        view?.navigateTo(LoginFlowState.Active)
    }

    /**
     * Email OTP only switches the view to its OTP screen and starts no repository login or
     * progress.
     */
    fun loginWithEmailOtp() {
        val loginType = LoginType.EMAIL_OTP
        trackingService.trackAction(AnalyticsEvent.LoginServiceEvent(loginType))
        trackLoginType(loginType)
        view?.showEmailOtpLogin()

    }

    fun loginWithFacebook() {
        val loginType = LoginType.FACEBOOK
        trackingService.trackAction(AnalyticsEvent.LoginServiceEvent(loginType))
        trackLoginType(loginType)
        view?.showFacebookLogin()
        view?.showProgress()
        socialNetworkRepository.login(SocialNetwork.Facebook)
    }

    fun loginWithGoogle() {
        val loginType = LoginType.GOOGLE
        trackingService.trackAction(AnalyticsEvent.LoginServiceEvent(loginType))
        trackLoginType(loginType)
        view?.showGoogleLogin()
        view?.showProgress()
        socialNetworkRepository.login(SocialNetwork.Google)
    }

    fun loginWithKakao() {
        val loginType = LoginType.KAKAO
        trackingService.trackAction(AnalyticsEvent.LoginServiceEvent(loginType))
        trackLoginType(loginType)
        view?.showKakaoLogin()
        view?.showProgress()
        socialNetworkRepository.login(SocialNetwork.Kakao)
    }

    /**
     * Tags the tracker with the login type as both a context and an action property, which each
     * login method does right after its service event.
     */
    private fun trackLoginType(loginType: LoginType) {
        trackingService.addProperty(ActionEventContext.LoginTypeContext(loginType))
        trackingService.addProperty(ActionEventContext.LoginTypeAction(loginType))
    }


}
