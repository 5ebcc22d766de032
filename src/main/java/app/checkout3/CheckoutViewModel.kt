/*
 * Runs a checkout form that collects name, surname and ID before payment. The view sends
 * ViewIntent values, and handleIntent either reduces them into a new State or runs submit,
 * requestTerms or the close branch. Results come back through two LiveData streams: State for the
 * fields and their errors, and ViewEffect, wrapped in Resource, for navigation and payment
 * outcomes. Every reducer starts from currentState(), so each update builds on the latest posted
 * state.
 */
package app.checkout3

import analytics.AnalyticsTracker
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics2.AnalyticsEvent
import app.extensions.isValidDni
import app.extensions.isValidName
import app.payment.tokenization.PaymentMethod
import checkout.eligibility.BonoJovenTermsFlag
import experiment.ExperimentManager
import kotlinx.coroutines.launch
import validation.ValidationMessages
import com.jalverex.webview.utils.Event as Resource

class CheckoutViewModel(
    private val trackingService: AnalyticsTracker,
    private val experimentManager: ExperimentManager
): ViewModel() {

    /**
     * Show is tracked once per ViewModel instance, at construction.
     */
    init {
        trackingService.trackAction(AnalyticsEvent.Show)
    }

    private val state: MutableLiveData<State> = MutableLiveData()
    private val effects: MutableLiveData<Resource<ViewEffect>> = MutableLiveData()

    /**
     * Each call returns a new LiveData that drops values equal to the previous one. Because State
     * is a data class, re-entering identical text emits nothing.
     */
    fun getState(): LiveData<State> =
        state.distinctUntilChanged()

    fun getEffects(): LiveData<Resource<ViewEffect>> = effects

    /**
     * Until the first intent posts a value, state is empty and this default is used. termsChecked
     * is never changed here, so isValid depends only on the three fields being non-empty.
     */
    private fun currentState(): State {
        return state.value ?: State("", null, "", null, "", null, termsChecked = true, isPossibleToPay = false)
    }

    private fun State.isValid(): Boolean =
        name.isNotEmpty() && surname.isNotEmpty() && id.isNotEmpty() && termsChecked

    /**
     * viewModelScope runs on the main dispatcher, so handleIntent can assign LiveData values
     * directly.
     */
    fun sendIntent(intent: ViewIntent) = viewModelScope.launch {
        handleIntent(intent)
    }

    private fun handleIntent(intent: ViewIntent) {
        when (intent) {
            is ViewIntent.OnNameInput -> state.value = intent.reduceNameInput()
            is ViewIntent.OnSurnameInput -> state.value = intent.reduceSurnameInput()
            is ViewIntent.OnIDInput -> state.value = intent.reduceIdInput()
            ViewIntent.Submit -> submit()
            ViewIntent.OpenTerms -> requestTerms()
            ViewIntent.Close -> {
                 trackingService.trackAction(AnalyticsEvent.Close)
                 effects.value = Resource(ViewEffect.Idle)
            }
        }
    }

    private fun submit() {
        trackingService.trackAction(AnalyticsEvent.CtaClick)
        // Format checks run only here, not while typing. For name and surname, an empty value is
        // reported before an invalid format.
        val firstError = when {
            !currentState().id.isValidDni() -> ValidationMessages.INVALID_ID
            else -> null
        }
        val secondError = when {
            currentState().name.isEmpty() -> ValidationMessages.REQUIRED_FIELD
            !currentState().name.isValidName() -> ValidationMessages.INVALID_NAME
            else -> null
        }
        val thirdError = when {
            currentState().surname.isEmpty() -> ValidationMessages.REQUIRED_FIELD
            !currentState().surname.isValidName() -> ValidationMessages.INVALID_NAME
            else -> null
        }
        when {
            // FormError takes name, surname and id, in that order. For example, an id failing
            // isValidDni, a name passing isValidName and an empty surname give FormError(false,
            // true, true). All three errors are overwritten, so a corrected field's old message is
            // cleared.
            firstError != null || secondError != null || thirdError != null -> {
                trackingService.trackAction(
                    AnalyticsEvent.FormError(
                        secondError != null,
                        thirdError != null,
                        firstError != null
                    )
                )
                state.value = currentState().copy(
                    nameError = secondError,
                    surnameError = thirdError,
                    idError = firstError

                )
            }
            else -> {
                // On success the state is left unchanged, and FormValid is tracked after the
                // effect is set.
                effects.value =
                    Resource(
                        ViewEffect.FinishPayment(with(currentState()) {
                            // The details are marked as required in the booking, which sends them on.
                            PaymentMethod.UserDetails(
                                id,
                                name = name,
                                surname = surname,
                                userDetailsRequiredInBooking = true
                            )
                        })
                    )
                trackingService.trackAction(AnalyticsEvent.FormValid)
            }
        }
    }

    /**
     * While typing, only an empty field is flagged. isPossibleToPay is recomputed from the copied
     * state, so it sees the new input. For example, name "A", surname "B" and id "" give false;
     * entering "1" as the id makes it true.
     */
    private fun ViewIntent.OnIDInput.reduceIdInput(): State =
        currentState().copy(
            id = input,
            idError = if (input.isEmpty()) ValidationMessages.REQUIRED_FIELD else null
        )
            .let { it.copy(isPossibleToPay = it.isValid()) }

    private fun ViewIntent.OnNameInput.reduceNameInput(): State =
        currentState().copy(
            name = input,
            nameError = if (input.isEmpty()) ValidationMessages.REQUIRED_FIELD else null
        )
            .let { it.copy(isPossibleToPay = it.isValid()) }


    private fun ViewIntent.OnSurnameInput.reduceSurnameInput(): State =
        currentState().copy(
            surname = input,
            surnameError = when {
                input.isEmpty() -> ValidationMessages.REQUIRED_FIELD
                else -> null
            }
        )
            .let { it.copy(isPossibleToPay = it.isValid()) }

    private fun requestTerms() {
        trackingService.trackAction(AnalyticsEvent.TermsClick)
        // The safe cast turns a missing or non-String variable into a null url, which
        // NavigateToTerms accepts.
        val url: String? = experimentManager.getFeatureVariable(BonoJovenTermsFlag(), BonoJovenTermsFlag.Url()) as? String
        effects.value = Resource(ViewEffect.NavigateToTerms(url))
    }

    sealed class ViewIntent {
        data class OnNameInput(val input: String): ViewIntent()
        data class OnSurnameInput(val input: String): ViewIntent()
        data class OnIDInput(val input: String): ViewIntent()
        object Submit: ViewIntent()
        object OpenTerms: ViewIntent()
        object Close: ViewIntent()
    }

    sealed class ViewEffect {
        data class NavigateToTerms(val url: String?) : ViewEffect()
        data class FinishPayment(val data: PaymentMethod.UserDetails) : ViewEffect()
        object Idle: ViewEffect()
    }

    data class State(val name: String,
                     val nameError: Int?,
                     val surname: String,
                     val surnameError: Int?,
                     val id: String,
                     val idError: Int?,
                     val termsChecked: Boolean,
                     val isPossibleToPay: Boolean)
}
