/*
 * Backs a user profile screen with LiveData for gender changes, loading, the phone button, a
 * verification alert and a user UI model. Creating it starts a user fetch when phone validation is
 * enabled, and the result goes to helper objects that receive this view model. Birthday and gender
 * updates run only when a user is stored, and gender loading needs the stored city's country. A
 * successful verification result shows an alert that hides itself after five seconds unless it is
 * dismissed first; the shared job field tracks that timer.
 */
package com.jalverex.fever.profile.ui.fragment

import analytics.AnalyticsTracker
import android.app.Activity.RESULT_OK
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.remote.api.UserProfileApi
import com.jalverex.fever.login.model.User
import component.AppComponent
import app.tracking.events.AnalyticsEvent
import phonevalidation.PhoneValidationFeatureChecker
import gender.Gender
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.profile.model.UserUIModel
import app.profile.model.toUserUIModel
import navigation.ProfileNavigator
import org.koin.core.component.KoinComponent
import org.koin.core.context.GlobalContext
import app.phone.PhoneNumber
import profile.genders.GenderRepository
import com.jalverex.webview.utils.Event as Resource
import app.network.result.handle
import app.network.result.handleSuspend
import session.SessionPreferences
import tracking.ProfileEvent
import tracking.TrackingStatus
import phone.verification.PhoneVerificationRepository

/**
 * Each default dependency comes from AppComponent or Koin's GlobalContext, so callers only pass
 * the navigator, while tests can pass their own instances.
 */
class UserProfileViewModel(
    internal val navigation: ProfileNavigator,
    internal val userRepository: UserProfileApi = AppComponent.get().provideUserRepository(),
    private val appPreferences: SessionPreferences = GlobalContext.get().get(),
    internal val trackingService: AnalyticsTracker = GlobalContext.get().get(),
    internal val countryGendersRepository: GenderRepository = AppComponent.get().genderComponent().provideCountryGenders(),
    internal val phoneValidationUserProfileFeatureChecker: PhoneValidationFeatureChecker = GlobalContext.get().get(),
    internal val phoneNumberRepository: PhoneVerificationRepository = GlobalContext.get().get(),
    // The genders' callbacks set LiveData values and open the picker, so they run on the main
    // thread; the lookup itself goes out on the genders data source's I/O dispatcher.
    private val coroutineContext: CoroutineContext = Dispatchers.Main,
) : ViewModel(), KoinComponent {
    /**
     * Holds both update progress (GenderUpdate) and change outcomes (GenderChangeState) in one
     * stream.
     */
    internal val genderState = MutableLiveData<GenderState>()
    private val navigationEvents = MutableLiveData<Resource<NavigationEvent>>()
    internal val loadingState = MutableLiveData<LoadingState>()
    /**
     * Starts as Hide, so the phone button stays hidden until a phone state is set.
     */
    internal val phoneButtonState = MutableLiveData<PhoneButtonState>(PhoneButtonState.Hide)
    internal val alertState = MutableLiveData(AlertState())
    internal val countryList = MutableLiveData<UserUIModel>()

    /**
     * The pending auto-dismiss coroutine, kept so a manual dismiss or a newer result can cancel
     * it.
     */
    private var job: Job? = null

    /**
     * Read-only views over the mutable fields above, for observers outside this class.
     */
    val alertStateLiveData: LiveData<AlertState> get() = alertState
    val genderStateLiveData: LiveData<GenderState> get() = genderState
    val loadingStateLiveData: LiveData<LoadingState> get() = loadingState
    val navigationEventsLiveData: LiveData<Resource<NavigationEvent>> get() = navigationEvents
    val phoneButtonStateLiveData: LiveData<PhoneButtonState> get() = phoneButtonState
    val countryListLiveData: LiveData<UserUIModel> get() = countryList

    /**
     * Runs in the constructor, so the phone check starts as soon as the view model exists.
     */
    init {
        observePhoneNumber()
    }

    private fun observePhoneNumber() = viewModelScope.launch {
        // When the feature is off, no user is fetched and the button is set to Hide.
        if (phoneValidationUserProfileFeatureChecker.isEnabled()) {
            userRepository.getUser().handleSuspend(
                ErrorStateSuspend(this@UserProfileViewModel),
                UserLoadSuspend(this@UserProfileViewModel)
            )
        } else {
            phoneButtonState.value = PhoneButtonState.Hide
        }
    }

    /**
     * The empty check comes first, so an empty number reports NoPhone even if unverified: phone ""
     * gives NoPhone, "123" unverified gives NotVerified, "123" verified gives Verified("123").
     */
    internal fun PhoneNumber.phoneNumberButtonState(): PhoneButtonState = when {
        phone.isEmpty() -> PhoneButtonState.NoPhone
        !isVerified -> PhoneButtonState.NotVerified
        else -> PhoneButtonState.Verified(phone)
    }

    /**
     * States with no reportable status return null, so trackPhoneStatus sends no event for them.
     */
    private fun PhoneButtonState.trackingStatus(): TrackingStatus? = when (this) {
        PhoneButtonState.Hide, PhoneButtonState.Loading, PhoneButtonState.Error -> null
        PhoneButtonState.NoPhone -> TrackingStatus.NO_PHONE_NUMBER
        PhoneButtonState.NotVerified -> TrackingStatus.UNVERIFIED
        is PhoneButtonState.Verified -> TrackingStatus.VERIFIED
    }

    /**
     * Tracks first so the reported status is the button state at the moment of the tap.
     */
    private fun navigateToPhoneNumber() {
        trackPhoneStatus()
        navigationEvents.value = Resource(NavigationEvent.NavigateToPhoneNumber)
    }

    fun dismissAlert() {
        // Cancelling the timer stops the timeout from hiding again and sending AlertDismissTimeout
        // after this manual dismiss.
        job?.cancel()
        alertState.postValue(AlertState(false))
        trackingService.trackAction(ProfileEvent.AlertDismissed)
    }

    // Hides the alert again after five seconds.
    private fun scheduleAlertDismissal() = viewModelScope.launch {
        // delay is cancellable, so cancelling the job within the 5000 ms skips both the hide and
        // the timeout event.
        delay(5000L)
        alertState.postValue(AlertState(false))
        trackingService.trackAction(ProfileEvent.AlertDismissTimeout)
    }

    // Runs the function only when a user is stored.
    private fun withUser(function: (User) -> Unit) {
        // With no stored user the function is not called, so callers of withUser do nothing.
        appPreferences.currentUser?.let(function)
    }

    private fun trackPhoneStatus() {
        // A null state or a state without a tracking status sends nothing.
        this.phoneButtonState.value?.trackingStatus()?.let { trackingStatus ->
            trackingService.trackAction(ProfileEvent.PhoneStatus(trackingStatus))
        }
    }

    fun onPhoneClicked() {
        trackingService.trackAction(AnalyticsEvent.TapOnChangeBirthday)
    }

    /**
     * GenderUpdateStarted is set before launching, so observers see progress before the update
     * coroutine runs.
     */
    fun updateBirthday(birthdayText: String) = withUser { user ->
        genderState.value = GenderState.GenderUpdate.GenderUpdateStarted
        viewModelScope.launch(block = ProfileUpdateSuspend(this@UserProfileViewModel, user, birthdayText))
    }

    companion object

    fun onPhoneSubmitted() {
        // Only NoPhone, NotVerified and Verified navigate; Hide, Loading, Error and an unset value
        // are ignored.
        when (phoneButtonState.value) {
            PhoneButtonState.Hide -> Unit
            PhoneButtonState.Loading -> Unit
            PhoneButtonState.Error -> Unit
            PhoneButtonState.NoPhone -> navigateToPhoneNumber()
            PhoneButtonState.NotVerified -> navigateToPhoneNumber()
            is PhoneButtonState.Verified -> navigateToPhoneNumber()
            null -> Unit
        }
    }

    /**
     * Does nothing without a stored user; otherwise sets the state before launching the update.
     */
    fun updateGender(newGender: Gender) = withUser { user ->
        genderState.value = GenderState.GenderChangeState.GenderChangeFailed
        viewModelScope.launch(block = GenderUpdateSuspend(this@UserProfileViewModel, user, newGender))
    }

    fun loadCountryGenders() {
        // The tap is tracked even when no country is available.
        trackingService.trackAction(AnalyticsEvent.TapOnChangeGender)

        // With a country, loading is shown and the lookup starts; the return skips the fallback
        // below.
        appPreferences.currentCity?.country?.let { country ->
            loadingState.value = LoadingState.Loading
            viewModelScope.launch(coroutineContext) {
                countryGendersRepository.getGenders(country).handle(
                    GendersErrorCallback(this@UserProfileViewModel),
                    GendersLoadedCallback(this@UserProfileViewModel)
                )
            }
            return
        }
        // Reached only when there is no current city or it has no country.
        genderState.value = GenderState.GenderChangeState.GenderChangeUnavailable
    }

    fun onActivityResult(resultCode: Int) {
        // Other result codes are ignored. Each OK result shows the alert, cancels any old timer
        // and starts a new one, so two results 3 s apart hide the alert 5 s after the second.
        if (resultCode == RESULT_OK) {
            alertState.postValue(AlertState(true))
            job?.cancel()
            job = scheduleAlertDismissal()
            trackingService.trackAction(ProfileEvent.PhoneVerificationCompleted)
        }
    }

    fun loadUser() {
        // postValue allows calls from any thread; without a stored user countryList keeps its old
        // value.
        withUser { user -> countryList.postValue(user.toUserUIModel()) }
    }

    /**
     * Defaults to hidden, so AlertState() and AlertState(false) mean the same.
     */
    data class AlertState(val visible: Boolean = false)

    sealed class GenderState {
        sealed class GenderUpdate : GenderState() {
            object GenderUpdateStarted : GenderUpdate()
            object GenderUpdateSucceeded : GenderUpdate()
            object GenderUpdateFailed : GenderUpdate()
        }

        sealed class GenderChangeState : GenderState() {
            object GenderChangeUnavailable : GenderChangeState()
            object GenderChangeFailed : GenderChangeState()
            object GenderChangeCancelled : GenderChangeState()
        }
    }

    sealed interface LoadingState {
        data object Idle : LoadingState
        data object Loading : LoadingState
    }

    sealed class NavigationEvent {
        data object NavigateToPhoneNumber : NavigationEvent()
    }

    /**
     * Hide, Loading and Error map to no tracking status; only Verified carries the phone text
     * shown on the button.
     */
    sealed interface PhoneButtonState {
        data object Hide : PhoneButtonState
        data object Loading : PhoneButtonState
        data object Error : PhoneButtonState

        data object NoPhone : PhoneButtonState
        data object NotVerified : PhoneButtonState
        data class Verified(val phone: String) : PhoneButtonState
    }
}
