package app.settings

import analytics.AnalyticsTracker
import analytics.SourceName
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.viewModelScope
import city.CityRepository
import com.jalverex.fever.login.model.User
import app.consent.UserPreferencesRepository
import component.AppComponent
import com.jalverex.fever.legal.data.model.remote.LegalDocuments
import app.exchange.FeatureFlag
import experiment.ExperimentManager
import injection.SettingsComponent
import installation.SetTortaRiaUseCase
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import legal.LegalRepository
import app.location.Analytics
import app.notifications2.NotificationToggle
import org.koin.core.component.KoinComponent
import org.koin.core.context.GlobalContext
import app.payment.repository.PaymentRepository
import app.phone.PhoneNumber
import phoneverification.PhoneVerificationStateProvider
import domain.UserPreferences
import app.profile.model.ActionState
import app.profile.model.ApiError
import app.profile.model.ConsentSettings
import app.profile.model.LoginInput
import app.profile.model.LoginState
import app.profile.model.ProfileNavigation
import app.profile.model.ProfileState
import app.profile.model.ResultState
import app.remote.api.UserProfileApi
import com.jalverex.webview.utils.Event as Resource
import app.network.result.Result
import app.network.result.handle
import app.network.result.handleSuspend
import session.SessionPreferences
import app.support.orFalse
import app.tracking.events.AnalyticsEvent
import validation.isValid

/**
 * Exposes the settings screen's state through LiveData: consent toggles, profile completeness,
 * navigation, phone lookup, account deletion and payment-method deletion results. Every dependency
 * has a default taken from SettingsComponent, AppComponent, Analytics.AnalyticsHolder or the Koin
 * GlobalContext, so a test can pass its own instances instead.
 */
class SettingsViewModel(
    private val userPushPreferences: PushNotificationSettings =
        SettingsComponent.get().userPushPreferences(),
    private val paymentRepository: PaymentRepository =
        SettingsComponent.get().paymentRepository(),
    private val userPreferencesRepository: UserPreferencesRepository =
        SettingsComponent.get().userPreferencesRepository(),
    private val trackingService: AnalyticsTracker =
        SettingsComponent.get().trackingService(),
    private val appPreferences: SessionPreferences =
        SettingsComponent.get().appPreferences(),
    private val experimentManager: ExperimentManager =
        SettingsComponent.get().experimentManager(),
    private val setUserInstalationUseCase: SetTortaRiaUseCase =
        SettingsComponent.get().setUserInstalationUseCase(),
    private val userRepository: UserProfileApi =
        SettingsComponent.get().userRepository(),
    private val cityRepository: CityRepository =
        AppComponent.get().provideCityRepository(),
    private val legalRepository: LegalRepository =
        AppComponent.get().legalRepository(),
    private val dispatcher: CoroutineDispatcher =
        Dispatchers.Main,
    private val locationManager: Analytics =
        Analytics.AnalyticsHolder.getInstance(),
    private val getPhoneNumberUseCase: PhoneVerificationStateProvider =
        GlobalContext.get().get(),
    private val pushNotificationSubscriber: NotificationToggle =
        GlobalContext.get().get()
) : ViewModel(), KoinComponent {

    // Set only when observeCurrentUserAndCountry gets a successful user result. It stays null
    // until then, so checkEmailVerification reports an incomplete profile if it runs before
    // initScreen has loaded a user.
    private var currentUser: User? = null

    private val deletePaymentMethodsState = MutableLiveData<ProfileState>()
    val deletePaymentMethodsLive: LiveData<ProfileState>
        get() = deletePaymentMethodsState

    internal val _profileCompleteState = MutableLiveData<LoginState>()
    // distinctUntilChanged stops observers from being notified again when setProfileCompleteState
    // posts the same LoginState twice in a row.
    val profileCompleteLive: LiveData<LoginState> = _profileCompleteState.distinctUntilChanged()

    // Written by openUrl, checkEmailVerification and a failed user load. Each value is wrapped in
    // a Resource.
    internal val navigationEvents = MutableLiveData<Resource<ProfileNavigation>>()
    val navigationLive: LiveData<Resource<ProfileNavigation>>
        get() = navigationEvents

    private val _phoneNumberLive = MutableLiveData<ApiError>()
    val phoneNumberLive: LiveData<ApiError>
        get() = _phoneNumberLive

    private val _deleteAccountLive = MutableLiveData<ResultState>()
    val deleteAccountLive: LiveData<ResultState>
        get() = _deleteAccountLive

    private val _cardLive = MutableLiveData<ConsentSettings>()
    val cardLive: LiveData<ConsentSettings>
        get() = _cardLive

    private val _nameLive = MutableLiveData<LoginInput>()
    val nameLive: LiveData<LoginInput>
        get() = _nameLive

    internal val _locationPermissionLive = MutableLiveData<ActionState>()
    val locationPermissionLive: LiveData<ActionState>
        get() = _locationPermissionLive

    // Read from the cache once, when the view model is built. Later consent changes are published
    // through cardLive.
    internal val userConsents = userPreferencesRepository.getCachedPreferences()
    val pushesEnabled = userConsents.consentPushes
    val emailsEnabled = userConsents.consentEmails

    private val _isJapanLive = MutableLiveData<Boolean>()
    // True only when the loaded user's active city has the country code "JP". A null city or
    // country gives false.
    val isJapanLive = _isJapanLive.distinctUntilChanged()

    // Holds the last phone passed to setProfileCompleteState. It is kept even when the user was
    // null, so checkEmailVerification can still check completeness with it.
    private var pendingSettings: PhoneNumber? = null

    // replay = 1 keeps the latest user, so the collector started in observeProfileState still
    // receives a user emitted before it subscribed.
    private val userFlow = MutableSharedFlow<User>(replay = 1)

    // Collection starts at construction, before initScreen has emitted any user.
    init {
        observeProfileState()
    }

    private fun trackSourceSettings() {
        locationManager.trackLocation(SourceName.SOURCE_SETTINGS)
    }

    // Sends both flags to the backend for the user's id. On success, cardLive is rebuilt from the
    // cache. On failure, cardLive gets the cached flags rather than the requested ones, plus the
    // error message. For example, if pushes are turned off, the request fails and the cache still
    // says true, the result is ConsentWithError(true, cachedEmails, message).
    private suspend fun saveConsents(
        currentUser: User,
        consentPushes: Boolean,
        consentEmails: Boolean
    ) {
        val result =
            userPreferencesRepository.updatePreferences(
                currentUser.id,
                UserPreferences(consentPushes, consentEmails)
            )
        when (result) {
            is Result.Success -> {
                // The push subscription follows the value the server returned, not the requested
                // argument.
                pushNotificationSubscriber.setEnabled(result.unwrap().consentPushes)
                updateConsentsState()
            }
            is Result.Error -> {
                val cachedPreferences = userPreferencesRepository.getCachedPreferences()
                _cardLive.value = ConsentSettings.ConsentWithError(
                    cachedPreferences.consentPushes,
                    cachedPreferences.consentEmails,
                    result.errorMessage
                )
            }
        }
    }

    // The user is fetched first because saveConsents needs its id. If that fetch fails, nothing is
    // sent and cardLive is simply republished from the cached preferences.
    private fun applyConsents(
        consentPushes: Boolean,
        consentEmails: Boolean
    ) {
        viewModelScope.launch {
            val user = userRepository.getUser()
            if (user is Result.Success)
                saveConsents(user.unwrap(), consentPushes, consentEmails)
            else
                updateConsentsState()
        }
    }

    private fun updateConsentsState() {
        val userPrefs = userPreferencesRepository.getCachedPreferences()
        _cardLive.value = ConsentSettings.Consent(
            userPrefs.consentPushes,
            userPrefs.consentEmails
        )
    }

    // Both collectors share the latest phone number and user, so the
    // profile-complete state is recomputed whenever either of them changes.
    private fun observeProfileState() {
        // Both references start at null.
        val userPhone = AtomicReference<PhoneNumber?>(null)
        val user = AtomicReference<User?>(null)
        viewModelScope.launch {
            getPhoneNumberUseCase.observeVerificationState()
                .collect(LocaleCollector(this@SettingsViewModel, userPhone, user))
        }
        viewModelScope.launch {
            userFlow
                .collect(UserCollector(this@SettingsViewModel, user, userPhone))
        }
    }

    // A null user only updates pendingSettings and posts no state. The phone may be null and is
    // passed to isValid as it is.
    internal fun setProfileCompleteState(user: User?, phone: PhoneNumber?) {
        pendingSettings = phone
        user?.let {
            _profileCompleteState.value =
                if (it.isValid(phone)) LoginState.LoggedOut else LoginState.LoggedIn
        }
    }

    // Fetches the user once per call. On success, the user is stored, emitted into userFlow for
    // the profile collector and used for the Japan flag. On failure, the screen gets a close
    // navigation event.
    private fun observeCurrentUserAndCountry() {
        viewModelScope.launch {
            val userResult = userRepository.getUser()
            when (userResult) {
                is Result.Success -> {
                    currentUser = userResult.unwrap()
                    userFlow.emit(userResult.unwrap())
                    _isJapanLive.value = currentUser?.activeCity?.country == "JP"
                }
                is Result.Error -> navigationEvents.value =
                    Resource(ProfileNavigation.NavigateClose)
            }
        }
    }

    // Resolves the active city first, then requests the legal documents for that city's country. A
    // failure at the city step goes through ErrorCallbackContinuation. A result from the documents
    // step goes through ErrorCallback or SuccessCallback, all wrapping the same callback.
    private suspend fun loadLegalDocuments(callback: (LegalDocuments?) -> Unit) {
        cityRepository.getActiveCity().handleSuspend(
            onError = ErrorCallbackContinuation(callback),
            onSuccess = {
                legalRepository.getLegalDocuments(it.country).handle(
                    ErrorCallback(callback),
                    SuccessCallback(callback)
                )
            }
        )
    }

    // Call this when the screen starts. Loading the user from here also feeds userFlow and,
    // through it, the profile-complete state.
    fun initScreen() {
        trackSourceSettings()
        observeCurrentUserAndCountry()
    }

    fun loadPhoneNumber() {
        viewModelScope.launch {
            // A successful token is published as MessageApiError holding the token. An error is
            // published as UnknownApiError with its message.
            val token = userRepository.getUserToken()
            if (token is Result.Success)
                _phoneNumberLive.value = ApiError.MessageApiError(
                    token.unwrap()
                )
            else if (token is Result.Error)
                _phoneNumberLive.value = ApiError.UnknownApiError(token.errorMessage)
        }
    }

    fun syncPushConsents(
        consentPushes: Boolean
    ) {
        val cachedPreferences = userPreferencesRepository.getCachedPreferences()
        // Keeps the cached push flag and passes the argument in the email position of
        // applyConsents. For example, cached pushes true with the argument false sends (true,
        // false).
        applyConsents(cachedPreferences.consentPushes, consentPushes)
    }

    // Tracks the edit, saves consents using the cached email flag, updates the local push setting,
    // then registers the installation with the id that update returns. applyConsents launches its
    // own coroutine, so the remote save and the installation call run independently, with no set
    // order between them.
    fun setPushConsent(
        consentPushes: Boolean
    ) {
        trackingService.trackAction(AnalyticsEvent.EditPushNotifications(consentPushes))
        val consentEmails = userPreferencesRepository.getCachedPreferences().consentEmails
        applyConsents(consentPushes, consentEmails)
        val pushId = userPushPreferences.updatePushEnabled(consentPushes)
        viewModelScope.launch {
            setUserInstalationUseCase(pushId, consentPushes)
        }
    }

    fun deleteAccount(deletionReason: String) {
        viewModelScope.launch {
            val deleteResponse = userRepository.deleteAccount(deletionReason)
            if (deleteResponse is Result.Success)
                // A successful deletion posts LoadingState. An error posts ErrorState carrying the
                // message.
                _deleteAccountLive.value = ResultState.LoadingState
            else if (deleteResponse is Result.Error)
                _deleteAccountLive.value = ResultState.ErrorState(deleteResponse.errorMessage)
        }
    }

    fun deletePaymentMethods() {
        viewModelScope.launch {
            val deletedMethodResult = paymentRepository.deletePaymentMethods()
            when (deletedMethodResult) {
                is Result.Success -> {
                    deletePaymentMethodsState.value = ProfileState.ProfileIdle
                }
                else -> deletePaymentMethodsState.value = ProfileState.ProfileLoading
            }
            // The action is tracked after the result is posted, whatever the outcome.
            trackingService.trackAction(AnalyticsEvent.DeletePaymentMethods)
        }
    }

    fun openUrl(url: String) {
        navigationEvents.value = Resource(ProfileNavigation.TermsLink(url))
    }

    fun requestLocation() {
        trackingService.trackAction(AnalyticsEvent.PrivacyPolicyTap)
        // Runs on the injected dispatcher, Main by default. Setting LiveData.value requires the
        // main thread.
        viewModelScope.launch(dispatcher) {
            // Posted before the legal document load starts. IdLoadedCallback then receives
            // whatever loadLegalDocuments delivers.
            _locationPermissionLive.value = ActionState.ActionDone
            loadLegalDocuments(IdLoadedCallback(this@SettingsViewModel))
        }
    }

    fun requestBackgroundLocation() {
        trackingService.trackAction(AnalyticsEvent.TapOnTermsAndConditions)
        viewModelScope.launch(dispatcher) {
            _locationPermissionLive.value = ActionState.ActionDone
            // Same sequence as requestLocation, but the documents go to UserDataLoadedCallback and
            // a different analytics event is tracked.
            loadLegalDocuments(UserDataLoadedCallback(this@SettingsViewModel))
        }
    }

    fun loadNameState() {
        trackingService.trackAction(AnalyticsEvent.TapOnDeleteAccount)
        // Without a cached current user, nothing is posted. With DeleteWithEmail enabled, only the
        // first name is sent; otherwise, the first name and email are both sent. Null values
        // become empty strings.
        appPreferences.currentUser?.let {
            if (experimentManager.isFeatureEnabled(FeatureFlag.DeleteWithEmail))
                _nameLive.value = LoginInput.UsernameOnly(it.firstName.orEmpty())
            else
                _nameLive.value = LoginInput.EmailAndUsername(it.firstName.orEmpty(), it.email.orEmpty())
        }
    }

    fun checkEmailVerification() {
        // pendingSettings holds the last observed phone, and a missing user counts as
        // incomplete.
        val complete = currentUser?.isValid(pendingSettings).orFalse()
        trackingService.trackAction(AnalyticsEvent.EditCompleteEvent(complete))
        // Navigates back after tracking, whether or not the profile is complete.
        navigationEvents.value = Resource(ProfileNavigation.NavigateBack)
    }
}
