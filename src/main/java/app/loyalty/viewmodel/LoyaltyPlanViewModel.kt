/*
 * Turns a plan's loyalty points benefits into a message for the plan screen. loadPlan records the
 * plan id and fetches that plan's benefits in a coroutine. calculatePoints resolves a benefits
 * state from a points value and whatever benefits are held at that moment, which is null until the
 * fetch finishes. It stores that state, maps it to a hidden or shown view state and posts the
 * result. onInfoClicked reuses the stored state to post an InfoClicked event, and both methods
 * send analytics actions only once a plan id is set.
 */
package app.loyalty.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import analytics.AnalyticsTracker
import com.jalverex.webview.utils.Event as Resource
import component.AppComponent
import app.loyalty.events.LoyaltyDisclaimerEvent
import app.loyalty.points.LoyaltyBenefitsFetcher
import app.loyalty.points.LoyaltyBenefitsStateResolver
import loyalty.model.LoyaltyPointsBenefitsSetupInfo
import app.resources3.ResourceProvider
import app.support.formatCurrency
import app.support.formatCurrencyWith
import com.jalverex.fever.R
import com.jalverex.fever.loyalty.model.LoyaltyPointsBenefits
import com.jalverex.fever.loyalty.model.LoyaltyPointsBenefitsState
import kotlinx.coroutines.launch
import org.koin.core.context.GlobalContext
import java.util.Locale

/**
 * Each dependency defaults to AppComponent or the Koin global context, so the view model can be
 * built with no arguments or given replacements.
 */
internal class LoyaltyPlanViewModel(
    private val calculateLoyaltyPointsUseCase: LoyaltyBenefitsStateResolver =
        AppComponent.get().loyaltyBenefitsStateResolver(),
    private val getLoyaltyBenefitsForPlanUseCase: LoyaltyBenefitsFetcher =
        AppComponent.get().loyaltyBenefitsFetcher(),
    private val resourcesProvider: ResourceProvider =
        GlobalContext.get().get(),
    private val trackingService: AnalyticsTracker =
        GlobalContext.get().get()
) : ViewModel() {

    sealed class PlanViewState {
        object Hidden : PlanViewState()
        data class Show(
            val message: String
        ) : PlanViewState()
    }

    sealed class Event {
        data class InfoClicked(val loyaltyPointsBenefitsState: LoyaltyPointsBenefitsState) : Event()
    }

    /**
     * Stays null until the fetch in loadPlan completes and is then passed as-is to resolveState.
     */
    private var benefits: LoyaltyPointsBenefits? = null
    var planId: String? = null
        private set
    /**
     * Written by calculatePoints before its view state is posted, so a later onInfoClicked sees
     * the most recently resolved state.
     */
    private var benefitsState: LoyaltyPointsBenefitsState? = null

    private val stateLiveData = MutableLiveData<PlanViewState>()
    private val eventLiveData = MutableLiveData<Resource<Event>>()

    /**
     * Disabled is the only state that hides the view; every other case fills a localized template,
     * with currency amounts formatted using the state's currency and the device's default locale.
     */
    private fun mapToViewState(state: LoyaltyPointsBenefitsState): PlanViewState {
        return when (state) {
            LoyaltyPointsBenefitsState.Disabled -> {
                PlanViewState.Hidden
            }
            is LoyaltyPointsBenefitsState.Undefined.Earning -> {
                PlanViewState.Show(resourcesProvider.getString(R.string.loyalty__plan_view__earning_not_calculable))
            }
            is LoyaltyPointsBenefitsState.Undefined.Burning -> {
                PlanViewState.Show(resourcesProvider.getString(R.string.loyalty__plan_view__burning_not_calculable))
            }
            is LoyaltyPointsBenefitsState.UnderThreshold -> {
                PlanViewState.Show(String.format(
                    resourcesProvider.getString(R.string.loyalty__plan_view__under_threshold),
                    formatCurrency(state.threshold, Locale.getDefault().language, state.currency)))
            }
            is LoyaltyPointsBenefitsState.Earning -> {
                PlanViewState.Show(String.format(
                    resourcesProvider.getString(R.string.loyalty__plan_view__earning),
                    state.pointsToEarn))
            }
            is LoyaltyPointsBenefitsState.Burning -> {
                PlanViewState.Show(String.format(
                    resourcesProvider.getString(R.string.loyalty__plan_view__burning),
                    state.discount.formatCurrencyWith(state.currency, Locale.getDefault())))
            }
        }
    }

    fun getState(): LiveData<PlanViewState> = stateLiveData

    fun getEvents(): LiveData<Resource<Event>> = eventLiveData

    /**
     * The coroutine runs in viewModelScope, so it is cancelled when the view model is cleared. The
     * disclaimer load action is tracked only for a shown message with a known plan id.
     */
    fun calculatePoints(points: Float) {
        viewModelScope.launch {
            val state = calculateLoyaltyPointsUseCase.resolveState(points, benefits)
            setBenefitsState(state)
            val viewState = mapToViewState(state)
            if (viewState is PlanViewState.Show) {
                planId?.let {
                    trackingService.trackAction(LoyaltyDisclaimerEvent.LoadLoyaltyPointsDisclaimer(it))
                }
            }
            stateLiveData.value = viewState
        }
    }

    fun onInfoClicked() {
        planId?.let {
            trackingService.trackAction(LoyaltyDisclaimerEvent.TapOnLoyaltyPointsDisclaimer(it))
        }

        // Falls back to Disabled when calculatePoints has not yet stored a state, so the event
        // always carries a non-null state.
        val state = benefitsState ?: LoyaltyPointsBenefitsState.Disabled
        eventLiveData.value = Resource(Event.InfoClicked(state))
    }

    fun setBenefitsState(state: LoyaltyPointsBenefitsState?) {
        this.benefitsState = state
    }

    fun loadPlan(loyaltyPointsBenefitsSetupInfo: LoyaltyPointsBenefitsSetupInfo) {
        // When the flag is false nothing changes, and planId and benefits keep any values from an
        // earlier call.
        if (loyaltyPointsBenefitsSetupInfo.shouldShowLoyaltyBenefits) {
            // Set before the fetch starts, so tracking in calculatePoints and onInfoClicked can
            // use the id even while benefits are still null.
            planId = loyaltyPointsBenefitsSetupInfo.planId

            viewModelScope.launch {
                benefits = getLoyaltyBenefitsForPlanUseCase(loyaltyPointsBenefitsSetupInfo.planId)
            }
        }
    }
}
