/*
 * Drives the ticket exchange confirmation: exchangeTicket tracks the tap, shows loading, asks the
 * ticket repository to exchange the ticket and, on success, releases the plan lock before
 * publishing the plan id, then returns to idle. Dismissal is only tracked.
 */
package app.ticket.detail

import analytics.AnalyticsTracker
import app.network.result.Result
import app.remote.api.PlanApi2
import app.remote.api.TicketApi
import app.tracking.events.AnalyticsEvent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalverex.fever.data.model.ticket.Ticket
import component.AppComponent
import kotlinx.coroutines.launch

/**
 * Dependencies default to globally provided instances but can be passed in.
 */
class TicketDetailViewModel3(
    private val ticket: Ticket,
    private val trackingService: AnalyticsTracker = rz0.a_2.a.a().j().d().e(
        AnalyticsTracker::class,
        null,
        null
    ),
    private val ticketRepository: TicketApi = AppComponent.get().provideUserTicketsRepository(),
    private val planRepository: PlanApi2 = AppComponent.get().providePlanRepository()
) : ViewModel() {
    sealed class ExchangeState {
        object NoExchangeState : ExchangeState()
        data class SuccessState(val planId: Long) : ExchangeState()
    }

    sealed class ProgressState {
        object IdleState : ProgressState()
        object LoadingState : ProgressState()
    }

    /**
     * Both states hold no value until the first exchange attempt sets them.
     */
    private val _exchangeState = MutableLiveData<ExchangeState>()
    private val _progressState = MutableLiveData<ProgressState>()
    val exchangeState: LiveData<ExchangeState> get() = _exchangeState
    val progressState: LiveData<ProgressState> get() = _progressState

    fun trackExchangeDismissed() {
        trackingService.trackAction(AnalyticsEvent.TapOnCancelExchangeTicket)
    }

    fun exchangeTicket() {
        trackingService.trackAction(AnalyticsEvent.TapOnConfirmExchangeTicket)
        // Loading and idle bracket the whole call, so observers see loading for the full exchange
        // and lock release.
        viewModelScope.launch {
            _progressState.value = ProgressState.LoadingState
            val exchangedState = _exchangeState
            val result = ticketRepository.makeTicketExchange(ticket.id)
            if (result is Result.Success) {
                // The lock is released before the success state is set, and any result other than
                // Success leaves the lock untouched and maps to NoExchangeState.
                planRepository.releasePlanLock(ticket.planId.toString())
                exchangedState.value = ExchangeState.SuccessState(ticket.planId)
            } else {
                exchangedState.value = ExchangeState.NoExchangeState
            }
            _progressState.value = ProgressState.IdleState
        }
    }
}
