/*
 * Holds the validation type for one screen and keeps its ticket's count to validate in step with
 * the user's choice. start publishes the type, preselects every remaining ticket and shows the
 * count; selectTicketCount writes later choices into the same ticket; confirmValidation sends that
 * ticket to the service and publishes the outcome.
 */
package com.jalverex.fever.home.profile.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.network.result.Result
import app.ticket.transfer.TicketValidation
import com.jalverex.fever.R
import kotlinx.coroutines.launch
import tickets.validation.ValidationService
import tickets.validation.ValidationTicketType

/**
 * Drives the validation screen: hands the type to the screen, offers the pending tickets for
 * selection and sends the validation to the service for that type.
 */
class ValidationViewModel(
    private val validationType: ValidationTicketType,
    private val ticketValidation: ValidationService<ValidationTicketType.Single> = TicketValidation(),
) : ViewModel() {

    val validationState = MutableLiveData<ValidationState>()
    val countViewState = MutableLiveData<CountViewState>()
    val uiMainState = MutableLiveData<UIMainState>()

    sealed class UIMainState {
        data class Ready(val validationType: ValidationTicketType) : UIMainState()
    }

    sealed class CountViewState {
        object Hidden : CountViewState()
        data class Visible(val ticketCount: Int) : CountViewState()
    }

    sealed class ValidationState {
        data class Error(val messageResId: Int) : ValidationState()
        data class Validated(val validationType: ValidationTicketType, val numValidatedObjects: Int) : ValidationState()
    }

    /** Every pending ticket starts selected, as the count view does. */
    fun start() {
        uiMainState.value = UIMainState.Ready(validationType)
        when (validationType) {
            is ValidationTicketType.Single -> {
                // For example, 3 remaining tickets set numTicketsToValidate to 3 and show a count
                // of 3.
                val pending = validationType.ticket.numTicketsRemaining
                selectTicketCount(pending)
                countViewState.value = CountViewState.Visible(pending)
            }
        }
    }

    /**
     * Writes straight into the ticket held by the validation type, which is the object validate
     * later receives, so the last count chosen before confirming is the one sent.
     */
    fun selectTicketCount(count: Int) {
        when (validationType) {
            is ValidationTicketType.Single -> validationType.ticket.numTicketsToValidate = count
        }
    }

    fun confirmValidation() {
        // Runs in viewModelScope, so clearing the view model cancels it before any state is set.
        viewModelScope.launch {
            val result = when (validationType) {
                is ValidationTicketType.Single -> ticketValidation.validate(validationType)
            }
            // A success reports how many objects the service validated; any error shows the
            // generic message, whatever its cause.
            validationState.value = when (result) {
                is Result.Success -> ValidationState.Validated(validationType, result.unwrap().numValidatedObjects)
                is Result.Error -> ValidationState.Error(R.string.generic__error__message)
            }
        }
    }
}
