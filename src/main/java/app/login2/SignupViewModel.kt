/*
 * Backs a signup agreements screen that gathers a first and last name and lets the user open the
 * terms or privacy pages. Name inputs feed a mediator that enables continue only when both are
 * non-blank. Results reach the screen on separate streams: effect carries login or dismiss, and
 * navigation carries which link to open. Each user action also sends an analytics event before it
 * updates its stream.
 */
package app.login2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import analytics.AnalyticsTracker
import app.tracking.events.AnalyticsEvent
import userinfo.DefaultInterests
import userinfo.LoginCredentials
import app.ticket.mapper.ServiceLocator

/**
 * Kept as a property, unlike a constructor-only parameter, because the tap and submit methods send
 * events after init.
 */
class SignupViewModel(
    private val trackingService: AnalyticsTracker = ServiceLocator.instance()
        .get<AnalyticsTracker>()
) : ViewModel() {

    private val nameInput = MutableLiveData<String>()
    private val lastNameInput = MutableLiveData<String>()

    private val mutableButtonState = MediatorLiveData<SignupContinueState>()
    val buttonState: LiveData<SignupContinueState> = mutableButtonState

    private val mutableEffect = MutableLiveData<SignupEffect>()
    val effect: LiveData<SignupEffect> = mutableEffect

    /**
     * Kept apart from effect so that opening a link does not replace a pending login or dismiss
     * effect.
     */
    private val mutableNavigation = MutableLiveData<Navigation>()
    val navigation: LiveData<Navigation> = mutableNavigation

    init {
        mutableButtonState.addSource(nameInput) {
            updateButtonState()
        }

        mutableButtonState.addSource(lastNameInput) {
            updateButtonState()
        }

        // Publishes Disabled immediately, since the sources stay silent until an input gets its
        // first value.
        updateButtonState()

        trackingService.trackAction(AnalyticsEvent.MissingUserInfoSignup)
        trackingService.trackAction(AnalyticsEvent.AgreementsView)
    }

    fun setName(input: String) {
        nameInput.value = input
    }

    fun setLastName(input: String) {
        lastNameInput.value = input
    }

    private fun updateButtonState() {
        // For example, name "Ann" with last name "" gives Disabled, and "Ann" with "Lee" gives
        // Enabled.
        if (nameInput.value.isNullOrBlank() || lastNameInput.value.isNullOrBlank()) {
            mutableButtonState.value = SignupContinueState.Disabled
        } else {
            mutableButtonState.value = SignupContinueState.Enabled
        }
    }

    fun openTerms() {
        trackingService.trackAction(AnalyticsEvent.PrivacyPolicyTap)
        mutableNavigation.value = Navigation.TermsLink
    }

    fun openPrivacy() {
        trackingService.trackAction(AnalyticsEvent.TapOnTermsAndConditions)
        mutableNavigation.value = Navigation.PrivacyLink
    }

    fun dismissDialog() {
        // The giveUp=true flag distinguishes this exit from submitUserInfo, which sends the same
        // event with giveUp=false.
        trackingService.trackAction(AnalyticsEvent.AgreementsEvent(giveUp = true))
        mutableEffect.value = SignupEffect.Dismiss
    }

    /**
     * Names are forwarded exactly as given, with no trimming or space collapsing.
     */
    fun submitUserInfo(name: String, lastName: String) {
        trackingService.trackAction(AnalyticsEvent.AgreementsEvent(giveUp = false))
        val requiredUserInfo = LoginCredentials(
            name = name,
            lastname = lastName,
            interests = DefaultInterests.get()
        )
        mutableEffect.value = SignupEffect.SignupProceedWithLogin(requiredUserInfo)
    }

    sealed class SignupContinueState {
        object Disabled : SignupContinueState()
        object Enabled : SignupContinueState()
    }

    sealed class SignupEffect {
        data class SignupProceedWithLogin(val requiredUserInfo: LoginCredentials) : SignupEffect()
        object Dismiss : SignupEffect()
    }

    /**
     * Only the chosen link is signalled here; opening it is left to the observer of navigation.
     */
    sealed class Navigation {
        object TermsLink : Navigation()
        object PrivacyLink : Navigation()
    }
}
