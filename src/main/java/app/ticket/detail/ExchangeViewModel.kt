/*
 * Handles the exchange button for one ticket. A click is first tracked as a plan identity event,
 * then published as an ExchangeButtonClicked action carrying that ticket. The action is wrapped in
 * the Event type (imported as Resource) and sent through LiveData.
 */
package app.ticket.detail

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import analytics.AnalyticsTracker
import com.jalverex.webview.utils.Event as Resource
import app.tracking.events.AnalyticsEvent
import com.jalverex.fever.data.model.ticket.Ticket
import org.koin.core.context.GlobalContext

class ExchangeViewModel(
    private val ticket: Ticket,
    private val trackingService: AnalyticsTracker = GlobalContext.get().get()
) : ViewModel() {

    private val mutableState = MutableLiveData<Resource<ExchangeAction>>()
    val state: LiveData<Resource<ExchangeAction>> get() = mutableState

    fun onExchangeClicked() {
        trackingService.trackAction(
            AnalyticsEvent.PlanIdentityEvent(
                planId = ticket.planId, planName = ticket.planName,
            )
        )
        // Set only after tracking. Each click posts a new wrapper, even for the same ticket.
        mutableState.value = Resource(ExchangeAction.ExchangeButtonClicked(ticket))
    }

    /**
     * Sealed, so a `when` on the action can list every case. It currently has one case.
     */
    sealed class ExchangeAction {
        data class ExchangeButtonClicked(val ticket: Ticket) : ExchangeAction()
    }
}
