/*
 * Loads loyalty info when the view model is built and again on each refresh, and exposes a
 * loading/idle status and a shown/hidden card as LiveData. A successful response also stores the
 * instructions link and FAQ data, which the two open methods use later. Each open method does
 * nothing until a load has stored its link, and otherwise tracks an analytics event before
 * navigating.
 */
package app.loyalty.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import analytics.AnalyticsTracker
import analytics.SourceName
import app.remote.api.LoyaltyApi2
import app.tracking.events.AnalyticsEvent
import com.jalverex.fever.loyalty.data.FaqData
import com.jalverex.fever.loyalty.model.LoyaltyStatus
import component.AppComponent
import help.navigation.HelpNavigator
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import locator.ServiceLocator
import app.network.result.getOrNull

/**
 * Class responsible for providing FAQ mechanism in loyalty
 */
class LoyaltyFaqViewModel(
    private val navigation: HelpNavigator,
    private val eventSource: String,
    private val loyaltyRepository: LoyaltyApi2 = AppComponent.get().provideLoyaltyRepository(),
    private val trackingService: AnalyticsTracker =
        ServiceLocator.instance().registry().rootScope().get(AnalyticsTracker::class, null, null),
) : ViewModel() {

    /**
     * Only written by a load that returns info; a failed refresh keeps the value from the previous
     * successful load, because the failure branch does not touch it.
     */
    private var faqLink: String? = null
    private var faqData: FaqData? = null
    private val cardState = MutableLiveData<CardState>()
    private val statusState = MutableLiveData<StatusState>()

    val status: LiveData<StatusState>
        get() = statusState

    val cardStates: LiveData<CardState>
        get() = cardState

    init {
        loadLoyaltyInfo()
    }

    private fun loadLoyaltyInfo() {
        viewModelScope.launch {
            statusState.value = StatusState.Loading
            loyaltyRepository.fetchLoyaltyInfo().getOrNull()?.let { loyaltyInfo ->
                loyaltyInfo.loyaltyStatus?.let {
                    cardState.value = CardState.ShowData(it)
                    // The card data is posted 200 ms before the status returns to Idle, and
                    // faqLink and faqData are only assigned after this pause.
                    delay(200)
                    statusState.value = StatusState.Idle
                } ?: run {
                    statusState.value = StatusState.Idle
                    cardState.value = CardState.Hidden
                }
                faqLink = loyaltyInfo.instructions
                faqData = loyaltyInfo.faq
            } ?: run {
                statusState.value = StatusState.Idle
                cardState.value = CardState.Hidden
            }
            // Tracked once per load, whether or not info was returned.
            trackingService.trackAction(AnalyticsEvent.LoadLoyaltyView(source = eventSource))
        }

    }

    /**
     * Does nothing while faqData or its url is null, such as before the first successful load.
     */
    fun openFaqPage() {
        faqData?.url?.let {
            trackingService.trackAction(AnalyticsEvent.ShowLoyaltyPointsFaqView(source = SourceName.SOURCE_LOYALTY_VIEW.sourceName))
            navigation.openFaq(it)
        }
    }

    fun openFaqLink(title: String) {
        faqLink?.let {
            trackingService.trackAction(AnalyticsEvent.ShowLoyaltyPointsInfoView(source = SourceName.SOURCE_LOYALTY_VIEW.sourceName))
            navigation.openInstructions(it, title)
        }
    }

    /**
     * Each call launches a separate coroutine, and each one writes the same status and card state.
     */
    fun refresh() {
        loadLoyaltyInfo()
    }

    sealed class StatusState {
        object Idle : StatusState()
        object Loading : StatusState()
    }

    sealed class CardState {
        data class ShowData(val status: LoyaltyStatus): CardState()
        object Hidden : CardState()
    }
}
