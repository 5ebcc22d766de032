/*
 * Drives passcode entry for one Plan. submitPasscode records an analytics event and sets
 * LoadingState. It then verifies the code through the plan repository in viewModelScope and sets
 * SuccessState or an ErrorState with the returned message, tracking each outcome. The UI observes
 * these through getState as read-only LiveData, while cancelPasscode only tracks an event and
 * leaves state unchanged.
 */
package app.plan.booking

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.network.result.Result
import app.remote.api.PlanApi2
import app.tracking.events.AnalyticsEvent
import analytics.AnalyticsTracker
import com.jalverex.fever.data.plan.domain.model.plan.Plan
import component.AppComponent
import kotlinx.coroutines.launch
import app.ticket.mapper.ServiceLocator

/**
 * Both dependencies default to app-wide lookups and can be swapped through the constructor.
 */
class PasscodeViewModel(
        private val plan: Plan,
        private val planRepository: PlanApi2 = AppComponent.get().providePlanRepository(),
        private val trackingService: AnalyticsTracker = ServiceLocator.current().registry().rootScope()
                .get(AnalyticsTracker::class, null, null) as AnalyticsTracker
) : ViewModel() {

    private val state: MutableLiveData<PasscodeState> = MutableLiveData()

    fun getState(): LiveData<PasscodeState> = state

    fun submitPasscode(passcode: String){

        trackingService.trackAction(AnalyticsEvent.PlanLockedEnterCode(plan))
        // LoadingState is set before the coroutine starts, so observers see it at once.
        state.value = PasscodeState.LoadingState
        viewModelScope.launch {
            // Any result other than Success or Error leaves state at LoadingState.
            val response = planRepository.verifyPasscode(plan.id.toString(), passcode)
            if (response is Result.Success) {
                trackingService.trackAction(AnalyticsEvent.PlanLockedCodeValid(plan))
                state.value = PasscodeState.SuccessState
            } else if (response is Result.Error) {
                trackingService.trackAction(AnalyticsEvent.PlanLockedCodeInvalid(plan))
                state.value = PasscodeState.ErrorState(response.errorMessage)
            }
        }
    }

    fun cancelPasscode() {
        trackingService.trackAction(AnalyticsEvent.PlanLockedShowMessage(plan))
    }

    sealed class PasscodeState {
        object LoadingState : PasscodeState()
        object SuccessState : PasscodeState()
        class ErrorState(val message: String?): PasscodeState()
    }
}
