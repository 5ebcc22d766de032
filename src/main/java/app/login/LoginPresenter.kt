/*
 * Sends login requests inside coroutines and routes each result to success handling or to error
 * handling. Success handling records identity, tracks analytics, starts preference sync and picks
 * the next screen. The body from onLoginRequest is kept in loginRequest and the login type in
 * session preferences, so later steps can fill in terms or names and resend the same body. An
 * agreements error resends it with default terms. Other errors end on view messages.
 */
package app.login

import analytics.AnalyticsTracker
import app.login.model.defaultAcceptedTerms
import app.login.model.LoginCredentials
import app.coroutine.scope.ContextCoroutineScope
import app.coroutine.scope.CoroutineLauncher
import app.network.result.Result as NetworkResult
import app.notifications2.NotificationActions
import app.recorder.RecorderApi
import app.recorder.RecorderProvider
import app.remote.api.LoginApi2
import app.tracking.UserPropertiesTracker
import app.tracking.events.AnalyticsEvent
import app.update.BasePresenter
import com.jalverex.fever.data.model.login.LoginRequestBody
import com.jalverex.fever.data.model.login.LoginResult
import com.jalverex.fever.login.model.User
import com.onesignal.w3_2
import java.util.concurrent.atomic.AtomicBoolean
import org.koin.core.context.GlobalContext
import session.SessionPreferences
import user.installation.UserSyncCoordinator
import component.AppComponent
import login.LoginType
import app.logout.LogoutManager

/**
 * Each default is looked up in AppComponent or the Koin GlobalContext when the presenter is built,
 * unless an argument is passed.
 */
open class LoginPresenter<T : LoginView>(
    private val loginRepository: LoginApi2 = AppComponent.get().provideLoginRepository(),
    private val appPreferences: SessionPreferences = GlobalContext.get().get<SessionPreferences>(),
    private val trackingService: AnalyticsTracker = GlobalContext.get().get<AnalyticsTracker>(),
    private val salesforceMarketingCloudService: NotificationActions = AppComponent.get().salesforceMarketingCloudService(),
    private val logoutManager: LogoutManager = AppComponent.get().logoutManager(),
    private val scope: CoroutineLauncher = ContextCoroutineScope(),
    private val recorder: RecorderApi = RecorderProvider.provider.recorder,
    private val userLoginTrack: UserPropertiesTracker = GlobalContext.get().get<UserPropertiesTracker>(),
    private val userLoginConfigurationHandler: UserSyncCoordinator = AppComponent.get().userLoginConfigurationHandler(),
) : BasePresenter<T>(), LoginPresenterContract<T> {
    /**
     * Set only by loginWithInterests and never reset here. It is passed to the preference sync
     * after a successful login.
     */
    private var loginStarted = false
    /**
     * Null until onLoginRequest runs; retries change its fields in place and send the same object
     * again.
     */
    private var loginRequest: LoginRequestBody? = null
    /**
     * Lets trackErrorOnce fire at most once per presenter instance.
     */
    private val errorShown = AtomicBoolean(false)

    private fun setUserIdentity(user: User) {
        w3_2.F1(user.id)
        salesforceMarketingCloudService.onOpen()
        salesforceMarketingCloudService.setMuted(true)
        recorder.identify(user.id)
    }

    /**
     * The type is saved before the call so resumeStoredLogin and onLoginDataReceived can read it
     * back. On success the result is unwrapped; on error it is passed on whole.
     */
    private fun startLoginRequest(loginType: LoginType, loginRequestBody: LoginRequestBody) {
        appPreferences.setLoginType(loginType.type)
        scope.launchBlock {
            val observable = loginRepository.login(loginType, loginRequestBody)
            when (observable) {
                is NetworkResult.Success -> handleLoginSuccess(loginType, observable.unwrap())
                is NetworkResult.Error -> handleLoginError(loginType, observable)
            }
        }
    }

    /**
     * Welcome follows either city selection or home; with no view attached every step is skipped.
     */
    private fun showPostLoginScreen(user: User) {
        view?.hideProgress()

        if (user.activeCity == null) {
            view?.showCitySelection()
        } else {
            view?.showHome()
        }

        view?.showWelcome()
    }

    /**
     * The email goes into the login event only for EMAIL_OTP; other types send null.
     */
    private fun trackLoginSuccess(loginResult: LoginResult, loginType: LoginType) {
        val user = loginResult.socialUser.user
        userLoginTrack.trackUser(user)
        trackingService.trackAction(
            AnalyticsEvent.FeverLogin(
                user,
                loginResult.newUser,
                true,
                if (loginType == LoginType.EMAIL_OTP) user.email else null,
            ),
        )
        userLoginTrack.trackUserSession(true, loginResult.newUser, user)
    }

    /**
     * The flag is set even when no body is stored, and then nothing is sent.
     */
    private fun loginWithInterests(loginType: LoginType, interests: List<String>) {
        loginStarted = true
        loginRequest?.acceptedTerms = interests
        loginRequest?.let { startLoginRequest(loginType, it) }
    }

    /**
     * Copies terms and names from the credentials into the stored body and resends it; with no
     * stored body the view shows a retry message.
     */
    private fun loginWithCredentials(loginType: LoginType, credentials: LoginCredentials) {
        loginRequest?.also { request ->
            request.acceptedTerms = credentials.acceptedTerms
            request.firstName = credentials.name
            request.lastName = credentials.lastName
            startLoginRequest(loginType, request)
        } ?: view?.showRetryMessage()
    }

    /**
     * A login type that can't be resolved, or null credentials, ends in onLoginFailed, which logs
     * out.
     */
    override fun onLoginDataReceived(credentials: LoginCredentials?) {
        val loginType = LoginType.fromValue(appPreferences.getLoginType().orEmpty())
        if (loginType != null && credentials != null) {
            trackingService.trackAction(AnalyticsEvent.AgreementsEvent(false))
            loginWithCredentials(loginType, credentials)
        } else {
            onLoginFailed()
        }
    }

    override fun onLoginRequest(loginType: LoginType, loginRequestBody: LoginRequestBody) {
        loginRequest = loginRequestBody
        trackingService.trackAction(AnalyticsEvent.LoggedInSocialNetwork)
        startLoginRequest(loginType, loginRequestBody)
    }

    /**
     * Only the last branch hides progress and shows the form again.
     */
    fun handleLoginError(loginType: LoginType, errorResponse: NetworkResult.Error<LoginResult>) {
        val statusCode = errorResponse.exception?.error?.statusCode
        if (statusCode == 816) {
            // Agreements not accepted: retry the stored request with the default list
            trackErrorOnce()
            trackingService.trackAction(AnalyticsEvent.AgreementsEvent(false))
            resumeStoredLogin()
        } else if (statusCode == 819) {
            // Account blocked
            trackErrorOnce()
            view?.showAccountBlockedError()
        } else {
            view?.showLoginErrorMessage(errorResponse.errorMessage)
            view?.hideProgress()
            view?.showLoginForm()
            if (loginType == LoginType.EMAIL_OTP) {
                val exception = errorResponse.exception
                // Prefers the body's statusCode, then the HTTP responseCode: a null statusCode
                // with responseCode 400 gives 400. The message likewise prefers message over
                // detail.
                val errorCode: Int? =
                    when {
                        exception?.error?.statusCode != null -> {
                            exception.error?.statusCode
                        }

                        else -> {
                            exception?.responseCode
                        }
                    }

                val errorMessage: String? =
                    when {
                        exception?.error?.message != null -> {
                            exception.error?.message
                        }

                        else -> {
                            exception?.error?.detail
                        }
                    }
                trackingService.trackAction(
                    AnalyticsEvent.EmailOtpWrongCode(
                        errorCode,
                        errorMessage,
                    ),
                )
            }
        }
    }

    /**
     * Called from the coroutine in startLoginRequest. A missing active city or empty hashtags also
     * triggers trackErrorOnce.
     */
    suspend fun handleLoginSuccess(loginType: LoginType, loginResult: LoginResult) {
        val user = loginResult.socialUser.user
        appPreferences.isNewUser = loginResult.newUser
        setUserIdentity(user)

        if (user.activeCity == null || user.hashtags.isNullOrEmpty()) {
            trackErrorOnce()
        }

        trackLoginSuccess(loginResult, loginType)
        // Sync runs in its own launchBlock call and gets loginStarted as it is now.
        scope.launchBlock {
            userLoginConfigurationHandler.syncUserPreferences(user.id, loginStarted)
        }
        showPostLoginScreen(user)
    }

    /**
     * Resends the stored body with defaultAcceptedTerms under the saved login type. It shows a
     * generic error if that type can't be resolved.
     */
    open fun resumeStoredLogin() {
        val loginType = LoginType.fromValue(appPreferences.getLoginType().orEmpty())
        if (loginType != null) {
            loginWithInterests(loginType, defaultAcceptedTerms)
        } else {
            view?.showLoginErrorMessage()
        }
    }

    /**
     * Resets the view with a generic error, then logs out the chosen type.
     */
    override fun onLoginTypeSelected(loginType: LoginType) {
        view?.hideProgress()
        view?.showLoginErrorMessage()
        view?.showLoginForm()
        logoutManager.logout(loginType)
    }

    /**
     * compareAndSet succeeds only for the first caller, so OnboardingStarted is tracked once.
     */
    fun trackErrorOnce() {
        if (errorShown.compareAndSet(false, true)) {
            trackingService.trackAction(AnalyticsEvent.OnboardingStarted)
        }
    }

    /**
     * Unlike onLoginTypeSelected, this logs out without a login type.
     */
    override fun onLoginFailed() {
        view?.hideProgress()
        view?.showLoginForm()
        view?.showRetryMessage()
        logoutManager.logout()
    }
}
