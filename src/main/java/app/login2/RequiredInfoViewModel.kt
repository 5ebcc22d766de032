/*
 * Holds the state of a screen that asks for a first and last name. The two text inputs feed a
 * mediator that enables the continue button only when both hold non-blank text. One-shot effects
 * tell the screen to proceed with login, show a dialog, or react to its dismissal. Two analytics
 * events are sent once, when the view model is created.
 */
package app.login2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import analytics.AnalyticsTracker
import app.tracking.events.AnalyticsEvent
import app.login.model.defaultAcceptedTerms
import app.login.model.LoginCredentials
import app.ticket.mapper.ServiceLocator

/**
 * The tracker defaults to the service locator's instance and is used only during init, so it is
 * not stored as a property.
 */
class RequiredInfoViewModel(
    trackingService: AnalyticsTracker = ServiceLocator.instance()
        .get<AnalyticsTracker>()
) : ViewModel() {

    private val _nameInput = MutableLiveData<String>()
    private val _lastNameInput = MutableLiveData<String>()

    /**
     * Recomputed whenever either input changes, so the button always reflects the latest pair of
     * values.
     */
    private val _buttonState = MediatorLiveData<ContinueState>()
    val buttonState: LiveData<ContinueState> = _buttonState

    private val _effect = MutableLiveData<Effect>()
    val effect: LiveData<Effect> = _effect

    init {
        _buttonState.addSource(_nameInput) {
            updateButtonState()
        }

        _buttonState.addSource(_lastNameInput) {
            updateButtonState()
        }

        // Sets the initial Disabled state right away, because the mediator's sources report
        // nothing until an input receives a value.
        updateButtonState()

        trackingService.trackAction(AnalyticsEvent.MissingUserInfoSignup)
        trackingService.trackAction(AnalyticsEvent.NamesOnboarding)
    }

    fun setName(input: String) {
        _nameInput.value = input
    }

    fun setLastName(input: String) {
        _lastNameInput.value = input
    }

    /**
     * Uses the arguments as passed rather than the stored inputs, and does not check the button
     * state.
     */
    fun submitUserInfo(name: String, lastName: String) {
        // remove all leading and trailing whitespace and reduce
        // all spaces inside names to single one
        val requiredUserInfo = LoginCredentials(
            name = name.trim().replace(Regex("\\s+"), " "),
            lastName = lastName.trim().replace(Regex("\\s+"), " "),
            acceptedTerms = defaultAcceptedTerms
        )
        // For example, "  Ann   Marie " is sent as "Ann Marie".
        _effect.value = Effect.ProceedWithLogin(requiredUserInfo)
    }

    /**
     * The negative action feeds back into the same effect stream, so the screen sees
     * DialogDismissed after the user declines.
     */
    fun showDialog() {
        _effect.value = Effect.ShowDialog(
            positiveAction = { /* do nothing*/ },
            negativeAction = { _effect.value = Effect.DialogDismissed }
        )
    }

    private fun updateButtonState() {
        // Null (never set) and whitespace-only input such as "   " both count as missing.
        if (_nameInput.value.isNullOrBlank() || _lastNameInput.value.isNullOrBlank()) {
            _buttonState.value = ContinueState.Disabled
        } else {
            _buttonState.value = ContinueState.Enabled
        }
    }

    sealed class ContinueState {
        object Disabled : ContinueState()
        object Enabled : ContinueState()
    }

    sealed class Effect {
        data class ProceedWithLogin(val requiredUserInfo: LoginCredentials) : Effect()
        data class ShowDialog(
            val positiveAction: () -> Unit,
            val negativeAction: () -> Unit,
        ) : Effect()
        object DialogDismissed : Effect()
    }
}
