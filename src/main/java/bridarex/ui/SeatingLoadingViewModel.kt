/*
 * Exposes two LiveData streams for a loading screen, one for map-loading state and one for
 * progress. It reports a loading event to analytics once, when it is created. The show and hide
 * methods only set values. showProgress publishes Close and hideProgress publishes Open, which is
 * the same pairing SeatingPlanViewModel uses around its map fetch.
 */
package bridarex.ui

import analytics.AnalyticsTracker
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import org.koin.core.context.GlobalContext
import bridarex.model.ViewAction
import bridarex.model.ViewEvent
import tracking.BridaRexLoadingEvent

class SeatingLoadingViewModel(
    trackingService: AnalyticsTracker = GlobalContext.get().get()
) : ViewModel() {

    private val _progressState = MutableLiveData<ViewAction>()
    private val _bridaRexLoadingState = MutableLiveData<ViewEvent>()

    val bridaRexLoadingState: LiveData<ViewEvent> = _bridaRexLoadingState
    val progressState: LiveData<ViewAction> = _progressState

    init {
        trackingService.trackAction(BridaRexLoadingEvent)
    }

    fun hideBridaRexLoading() {
        _bridaRexLoadingState.value = ViewEvent.Started
    }

    fun hideProgress() {
        _progressState.value = ViewAction.Open
    }

    fun showBridaRexLoading() {
        _bridaRexLoadingState.value = ViewEvent.Stopped
    }

    fun showProgress() {
        _progressState.value = ViewAction.Close
    }
}
