/*
 * Runs the splash screen's startup: it picks where the app goes after launch (browser login,
 * login, onboarding or home) from the auth state, the stored user and a timeout. Construction
 * starts a performance span, arms a 6500 ms fallback timer, syncs push notification settings and
 * then checks auth on the background dispatcher. The LoggedIn path, the LoggedOut path when the
 * session validator rejects, and handleSeamlessUrl all meet in loadUserAndNavigate, which sets the
 * recorder id, tracks login and routes the user. The isSeamlessLogin field and performanceSpan are
 * shared between that flow and the fallback timer; if the timer fires first it cancels
 * viewModelScope and navigates itself. Screen-level outcomes go out through screenState and
 * navigation callbacks.
 */
package com.jalverex.fever.feature.splash.ui.screen

import analytics.AnalyticsTracker
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import auth2.AuthState
import app.search.callbacks.ScreenCallbacks
import city2.CityRepository
import app.consent.UserPreferencesRepository
import deeplink.DeeplinkHandler
import dispatchers.DispatcherQualifier
import events.SplashTracking
import fetch.SuspendFetcher
import app.filters3.FiltersProvider
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger
import login.SessionValidator
import app.notifications2.ChannelProvider
import app.notifications2.NotificationActions
import app.notifications2.NotificationToggle
import org.koin.core.context.GlobalContext
import analytics2.AnalyticsEvent
import analytics2.AnalyticsTracker as PerformanceTracker
import analytics.userid.UserIdListener
import analytics.userid.UserIdRecorder
import app.network.result.Result
import app.network.result.getOrNull
import session.UserSessionModule
import app.notifications.NotificationPreferences
import app.support.DeviceInfoProvider
import app.support.TopActivityProvider
import app.tracking.UserPropertiesTracker
import com.jalverex.fever.login.model.User as User2
import visibility.VisibilityTracking

/**
 * Bridges the gap between the onboarding flow, the authentication state and the
 * in-progress requests (e.g. deepLinks, browserLogin) made by the user.
 */

private const val USER_CONFIG_MAX_TIME_MS = 6500L

/**
 * Every dependency except navigation and deepLinkCoordinator defaults to a lookup in Koin's global
 * context or a default instance, so tests can pass their own. The dispatcher and the
 * NotificationActions dependency are used only during init.
 */
class SplashViewModel(
    internal var navigation: ScreenCallbacks,
    private val trackingService: AnalyticsTracker = GlobalContext.get().get(),
    private val notificationManager: ChannelProvider = GlobalContext.get().get(),
    internal var deepLinkCoordinator: DeeplinkHandler,
    private val configureRecorderUseCase: UserIdListener = UserIdRecorder(),
    private val metaDataUtils: DeviceInfoProvider = GlobalContext.get().get(),
    dispatcher: CoroutineContext = GlobalContext.get().get(DispatcherQualifier.Background),
    salesforceMarketingCloudService: NotificationActions = GlobalContext.get().get(),
    private val userRepository: CityRepository = GlobalContext.get().get(),
    private val performanceTracking: PerformanceTracker = GlobalContext.get().get(),
    private val userPreferencesRepository: UserPreferencesRepository = GlobalContext.get().get(),
    private val seamlessLoginFeatureRepository: SessionValidator = GlobalContext.get().get(),
    private val userSessionModule: UserSessionModule = UserSessionModule.instance,
    private val splashPreferences: NotificationPreferences = GlobalContext.get().get(),
    private val userLoginTrack: UserPropertiesTracker = GlobalContext.get().get(),
    private val fallbackScope: CoroutineScope = CoroutineScope(Dispatchers.Main),
    internal val feedSkeletonUseCase: SuspendFetcher = GlobalContext.get().get(),
    internal val filtersUseCase: FiltersProvider = GlobalContext.get().get(),
    private val logger: Logger = GlobalContext.get().get(),
    private val activityStackInfo: TopActivityProvider = GlobalContext.get().get(),
    private val visibilityTracking: VisibilityTracking = GlobalContext.get().get(),
    private val pushNotificationSubscriber: NotificationToggle = GlobalContext.get().get()
) :
    ViewModel() {
    // Events the screen observes. BrowserLogin is posted when no session exists but the validator
    // accepts one. Finish is posted when no deep link arrives and the splash activity is not on
    // top.
    sealed class SplashEvent {
        data object BrowserLogin : SplashEvent()
        data object Finish : SplashEvent()
    }

    // Written with postValue because the auth check in init runs on the background dispatcher, not
    // the main thread.
    private val _screenState: MutableLiveData<SplashEvent> = MutableLiveData()

    val screenState: LiveData<SplashEvent>
        get() = _screenState

    // One span is shared by every stage. Each stage adds starting, ending or canceled markers to
    // it, and navigate* and startHomeFlow end it.
    private val performanceSpan = AnalyticsEvent.SplashProcess()

    private var deeplinkUri: Uri? = null
    // Set by loadUserAndNavigate and read by startHomeFlow and the fallback timer. It stays false
    // until loadUserAndNavigate runs, so a timeout before then sends the user to login.
    private var isSeamlessLogin = false

    companion object {}

    // The span starts before the timer so that the timer's markers land on a running span. The
    // timer is armed before any auth work begins.
    init {
        performanceTracking.startTrack(performanceSpan)
        startFallbackTimer()
        syncPushNotificationSettings()

        salesforceMarketingCloudService.onOpen()
        viewModelScope.launch(dispatcher) {
            // Auth state decides the path: with no session, the browser login runs when the
            // validator accepts it, otherwise the app goes on signed out; a session fetches its user.
            val authState = userSessionModule.authState().invoke()
            // The first branch covers LoggedOut, which either waits for the screen to do a browser
            // login (which then calls handleSeamlessUrl) or goes on with no user. The LoggedIn
            // branch loads the stored user before routing.
            when (authState) {
                AuthState.LoggedOut -> {
                    if (seamlessLoginFeatureRepository.isSessionValid()) {
                        performanceTracking.trackLazy(
                            performanceSpan,
                            "seamless" to "starting"
                        )
                        postBrowserLogin()
                    } else {
                        performanceTracking.startTrack(
                            AnalyticsEvent.SplashNavigation(AnalyticsEvent.SplashNavigation.Navigation.Login)
                        )
                        loadUserAndNavigate(false)
                    }
                }

                AuthState.LoggedIn -> {
                    performanceTracking.startTrack(
                        AnalyticsEvent.SplashNavigation(AnalyticsEvent.SplashNavigation.Navigation.Feed)
                    )
                    // A failed fetch gives null. loadUserAndNavigate then takes its no-user
                    // branch: it starts the home flow without login tracking, still with
                    // isSeamlessLogin true.
                    val user = userRepository.fetchCityList().getOrNull()
                    loadUserAndNavigate(true, user)
                }
            }
        }
    }

    // The span ends before the coordinator is told the login kind, so the span's timing leaves out
    // deep-link handling.
    private fun startHomeFlow() {
        viewModelScope.launch {
            performanceTracking.endTrack(performanceSpan)
            deepLinkCoordinator.handleLoginState(isSeamlessLogin)
        }
    }

    private fun configureRecorder(id: String) {
        configureRecorderUseCase.setUserId(id)
    }

    // Launched on viewModelScope, so after a timeout cancellation this coroutine does not run.
    private fun handleDeepLink(uri: Uri) {
        viewModelScope.launch {
            deeplinkUri = uri
            performanceTracking.trackLazy(performanceSpan, "deeplink" to "starting")
            deepLinkCoordinator.handleUri(uri)
        }
    }

    //region NAVIGATION
    private fun loadUserAndNavigate(
        isSeamlessLogin: Boolean,
        user: User2? = null,
        isNewSession: Boolean = false
    ) {
        // Logger and visibility ids are set synchronously, before the coroutine. With no user they
        // keep their earlier values.
        if (user != null) {
            logger.setUserId(user.id)
            visibilityTracking.setUserId(user.id)
        }
        // Stored before the coroutine starts, so a fallback timeout during the coroutine already
        // sees the new value.
        this.isSeamlessLogin = isSeamlessLogin
        viewModelScope.launch {
            performanceTracking.trackLazy(performanceSpan, "experiments" to "starting")
            performanceTracking.trackLazy(performanceSpan, "experiments" to "ending")

            // Configure the recorder to add the appropriate ID
            val userData = userRepository.fetchCityList().getOrNull()
            // With no stored user data the device id is used. For example, a signed-out launch
            // records the device id.
            val id = userData?.id ?: metaDataUtils.getDeviceId()
            configureRecorder(id)

            // No user goes home. A user without an active city goes to onboarding. Otherwise the
            // prefetch runs first, then tracking, the home flow and initial data.
            when {
                user == null -> {
                    performanceTracking.trackLazy(performanceSpan, "deeplink" to "ending")
                    startHomeFlow()
                }
                user.activeCity == null -> {
                    trackingService.trackAction(SplashTracking.OnboardingRequired)
                    navigateToOnboarding()
                    trackLogin(user, true, isNewSession)
                }
                else -> {
                    // Awaiting makes login tracking and the home flow wait until the prefetch
                    // block has finished.
                    async(block = SplashIdPrefetch(this@SplashViewModel, user)).await()
                    trackLogin(user, false, isNewSession)
                    performanceTracking.trackLazy(performanceSpan, "deeplink" to "ending")
                    startHomeFlow()
                    loadInitialData()
                }
            }
        }
    }

    private fun postBrowserLogin() {
        _screenState.postValue(SplashEvent.BrowserLogin)
    }

    private fun navigateToFeed() {
        performanceTracking.endTrack(performanceSpan)
        navigation.onRetry()
    }

    private fun navigateToLogin() {
        performanceTracking.endTrack(performanceSpan)
        navigation.onClear()
    }

    private fun navigateToOnboarding() {
        performanceTracking.endTrack(performanceSpan)
        navigation.onDismiss()
    }

    // NonCancellable keeps both actions running even if the timer cancels viewModelScope.
    // withContext returns only after both launched children complete, so the caller's coroutine
    // waits for them.
    private suspend fun loadInitialData() {
        val prefetchDispatcher = NonCancellable

        // Runs both actions in parallel
        withContext(prefetchDispatcher) {
            launch(block = SplashActionOne(this@SplashViewModel))
            launch(block = SplashActionTwo(this@SplashViewModel))
        }
    }

    private fun awaitPendingDeepLink() {
        viewModelScope.launch {
            deepLinkCoordinator.openHome()
        }
    }

    // The third Login argument and the first trackUserSession argument are always passed as false
    // here. isNewAccessToken is true only on the handleSeamlessUrl path that found a user.
    private fun trackLogin(
        user: User2,
        isOnboardingRequired: Boolean,
        isNewAccessToken: Boolean
    ) {
        userLoginTrack.trackUser(user)
        val email = user.email
        trackingService.trackAction(
            SplashTracking.Login(
                user,
                isOnboardingRequired,
                false,
                email,
                isNewAccessToken
            )
        )
        userLoginTrack.trackUserSession(false, isOnboardingRequired, user)
    }
    //endregion

    private fun startFallbackTimer() {
        fallbackScope.launch {
            performanceTracking.trackLazy(
                performanceSpan,
                "fallback" to "starting"
            )
            // After 6500 ms with fallbackScope still active, the timeout path below runs.
            // onCleared cancels that scope.
            delay(USER_CONFIG_MAX_TIME_MS)
            // Cancelling viewModelScope stops the auth and navigation coroutines that are still
            // running, so the rest of this block picks the destination.
            viewModelScope.cancel("Cancelling all the executions due to timeout")
            performanceTracking.trackLazy(performanceSpan, "experiments" to "canceled")
            performanceTracking.trackLazy(performanceSpan, "deeplink" to "canceled")

            performanceTracking.trackLazy(
                performanceSpan,
                "fallback" to "ending"
            )
            trackingService.trackAction(
                SplashTracking.FallbackTimeout
            )
            val userData = userRepository.fetchCityList().getOrNull()
            val activeCity = userData?.activeCity
            // The order matters. If isSeamlessLogin is false the user goes to login even when a
            // stored user with a city exists. Only the true case looks at the city: onboarding
            // when it is missing, the feed when it is present.
            when {
                !isSeamlessLogin -> navigateToLogin()
                activeCity == null -> {
                    trackingService.trackAction(SplashTracking.OnboardingRequired)
                    navigateToOnboarding()
                }
                else -> navigateToFeed()
            }
        }
    }

    private fun syncPushNotificationSettings() {
        val deviceNotificationsEnabled = notificationManager.isEnabled()
        val resultEnabledChannels = notificationManager.getChannels()
        val actualChannels = splashPreferences.getChannels()

        // True when the stored channel names equal the current enabled ones in the same order and
        // with the same size. When nothing is stored it is true only if no channels are enabled.
        // For example, stored [a, b] against current [a] gives false.
        val channelsChanged = actualChannels?.let { storedChannels ->
            storedChannels.size == resultEnabledChannels.size &&
                    storedChannels == resultEnabledChannels.map { it.name }
        } ?: resultEnabledChannels.isEmpty()

        val deviceNotificationsChanged =
            deviceNotificationsEnabled != splashPreferences.arePushesEnabledInDevice()
        // An update happens when the device toggle differs from the stored flag or the channel
        // lists don't match. If both already match, nothing is written or tracked.
        val shouldUpdate = deviceNotificationsChanged || !channelsChanged

        if (shouldUpdate) {
            splashPreferences.setPushesEnabledInDevice(deviceNotificationsEnabled)
            // Stores the names only, but the tracking event below receives the full channel
            // objects.
            splashPreferences.setChannels(resultEnabledChannels.map { it.name })
            val onboardingStatus = if (deviceNotificationsEnabled) {
                SplashTracking.NotificationsSync.NotificationStatus.ENABLED
            } else {
                SplashTracking.NotificationsSync.NotificationStatus.DENIED
            }
            trackingService.trackAction(
                SplashTracking.NotificationsSync(
                    onboardingStatus,
                    resultEnabledChannels
                )
            )
        }
    }

    // Markers record success as ending and any non-success result as canceled. The push
    // subscription is changed only on success.
    suspend fun loadUserConfig(userID: String) {
        performanceTracking.trackLazy(performanceSpan, "userconfig" to "starting")
        val result = userPreferencesRepository.getPreferences(userID)
        if (result is Result.Success) {
            performanceTracking.trackLazy(performanceSpan, "userconfig" to "ending")
            val userPreferences = result.unwrap()
            pushNotificationSubscriber.setEnabled(userPreferences.isPushEnabled())
        } else {
            performanceTracking.trackLazy(performanceSpan, "userconfig" to "canceled")
        }
    }

    // Runs checkAuth on the URL before the user lookup. A LoggedOut result with a user found
    // continues as a seamless, new-session login. A LoggedOut result with no user, or a LoggedIn
    // result, continues with no user and isSeamlessLogin false.
    fun handleSeamlessUrl(url: String) {
        val authState = userSessionModule.authProvider().checkAuth(url)
        when (authState) {
            is AuthState.LoggedOut -> {
                val user = userRepository.getCityByUrl(url)
                trackingService.trackAction(
                    if (user != null) {
                        SplashTracking.Credentials(SplashTracking.Credentials.CredentialsResult.CREDENTIALS_FOUND)
                    } else {
                        SplashTracking.Credentials(SplashTracking.Credentials.CredentialsResult.CREDENTIALS_NOT_FOUND)
                    }
                )
                performanceTracking.trackLazy(performanceSpan, "seamless" to "ending")
                if (user != null) {
                    performanceTracking.startTrack(
                        AnalyticsEvent.SplashNavigation(AnalyticsEvent.SplashNavigation.Navigation.Feed)
                    )
                    loadUserAndNavigate(true, user, true)
                } else {
                    performanceTracking.startTrack(
                        AnalyticsEvent.SplashNavigation(AnalyticsEvent.SplashNavigation.Navigation.Login)
                    )
                    loadUserAndNavigate(false)
                }
            }
            is AuthState.LoggedIn -> {
                trackingService.trackAction(
                    SplashTracking.Credentials(SplashTracking.Credentials.CredentialsResult.CREDENTIALS_NOT_FOUND)
                )
                // For a LoggedIn result, credentials are tracked as not found and the seamless
                // stage is marked canceled.
                performanceTracking.trackLazy(performanceSpan, "seamless" to "canceled")
                loadUserAndNavigate(false)
            }
        }
    }

    // fallbackScope is separate from viewModelScope, so it must be cancelled here. Otherwise the
    // timer could still navigate after the ViewModel is cleared.
    override fun onCleared() {
        super.onCleared()
        fallbackScope.cancel()
    }

    // A URI is handed to the coordinator. With no URI, openHome runs only if the splash activity
    // is on top; otherwise Finish is posted.
    fun handleDeepLinkUri(uri: Uri?) {
        when {
            uri != null -> handleDeepLink(uri)
            activityStackInfo.getTopActivityName() == SplashActivity::class.java.name -> {
                awaitPendingDeepLink()
            }
            else -> _screenState.postValue(SplashEvent.Finish)
        }
    }
}
