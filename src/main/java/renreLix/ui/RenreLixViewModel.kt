/*
 * Runs a token login as soon as the view model is created and exposes whether the error dialog
 * should show. Construction tracks a screen event and then starts the first attempt, and retry
 * starts another attempt. A failed attempt tracks an error status and sets showError. A successful
 * one tracks a success status and sends Success to the session, leaving state unchanged.
 * Dismissing hides the dialog and sends Dismiss.
 */
package renreLix.ui

import analytics.AnalyticsTracker
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.network.result.handle
import app.ticket.mapper.ServiceLocator
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import renreLix.event.RenreLixEvent
import renreLix.event.RenreLixSession
import renreLix.state.RenreLixUiState
import renreLix.tracking.PaymentEvent
import user.UserDataApi

class RenreLixViewModel(
    private val userId: String,
    private val userToken: String,
    // Resolved from the Koin root scope when not supplied
    private val loginRepository: UserDataApi =ServiceLocator.instance.koin.get(),
    private val renreLixEventManager: RenreLixSession,
    private val trackingService: AnalyticsTracker,
) : ViewModel() {

    private val mutableState = MutableStateFlow(RenreLixUiState(showError = false))
    val state: StateFlow<RenreLixUiState> = mutableState.asStateFlow()

    /**
     * The screen event is tracked before the first login attempt is launched.
     */
    init {
        trackingService.trackAction(PaymentEvent.Screen)
        startLogin()
    }

    /**
     * This hides the dialog locally and tells the session that the user dismissed the error.
     */
    fun onDismissError() {
        mutableState.update { it.copy(showError = false) }
        renreLixEventManager.sendEvent(RenreLixEvent.Dismiss)
    }

    fun retry() {
        startLogin()
    }

    /**
     * Each call launches its own coroutine in viewModelScope. The coroutine is cancelled when the
     * view model is cleared.
     */
    private fun startLogin() = viewModelScope.launch {
        // Any shown error is cleared before the request, so on retry the dialog closes while the
        // new attempt runs.
        mutableState.update { it.copy(showError = false) }

        loginRepository.loginWithToken(userId, userToken).handle(
            onError = {
                trackingService.trackAction(PaymentEvent.Status(PaymentEvent.Status.Result.ERROR))
                mutableState.update { it.copy(showError = true) }
            },
            onSuccess = {
                trackingService.trackAction(PaymentEvent.Status(PaymentEvent.Status.Result.SUCCESS))
                renreLixEventManager.sendEvent(RenreLixEvent.Success)
            },
        )
    }
}
