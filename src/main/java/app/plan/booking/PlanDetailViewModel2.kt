package app.plan.booking

import aldeto.WebViewOpener
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api.PlanApi2
import app.api.PlanRatingApi
import app.network.result.getOrNull
import app.network.result.handleSuspend
import app.search3.Parameters
import app.state.AboutTheVenueLoadEvent
import app.state.CartAction
import app.state.PlanDetailBuyButtonEvent
import app.state.PlanDetailBuyButtonPressEvent
import app.state.StrategyAction
import booking2.BookingData
import app.state.MapVisibility
import app.state.PlanDetailState
import app.state.ReviewsAction
import com.jalverex.fever.data.plan.domain.model.plan.Plan
import com.jalverex.fever.data.plan.domain.model.plan.PlanDetailPlace
import com.jalverex.webview.utils.Event
import component.AppComponent
import kotlinx.coroutines.launch
import org.koin.core.context.GlobalContext
import plan.checks.PlanCheck
import planDetail.purchase.PlanDetailStrategy
import planDetail.purchase.PlanDetailStrategyFactory

/**
 * The plan page's state: it loads the plan from the server as soon as it is made. Extras that
 * are strings go out as query parameters of the plan request.
 */
class PlanDetailViewModel2(
    private val planId: String,
    private val planSlug: String,
    private val parameters: Parameters,
    private val startPosition: Int,
    private val affiliateCode: String,
    private val extras: HashMap<String, Any?>,
    private val trackingServices: WebViewOpener,
    private val referrer: String,
    private val planRepository: PlanApi2 = GlobalContext.get().get(),
    private val ratingRepository: PlanRatingApi = GlobalContext.get().get(),
    private val aboutTheVenueCheck: PlanCheck = AppComponent.get().planSelectorComponent().createSelectionRules(),
    private val strategyFactory: PlanDetailStrategyFactory = AppComponent.get().planDetailStrategyFactory(),
) : ViewModel() {
    private val _planDetailState = MutableLiveData<PlanDetailState>(PlanDetailState.Loading)
    val planDetailState: LiveData<PlanDetailState> = _planDetailState

    private val _selectedPlace = MutableLiveData<PlanDetailPlace>()
    /** The venue picked on the page's place selector. */
    val selectedPlace: LiveData<PlanDetailPlace> = _selectedPlace

    private val _planReviewsState = MutableLiveData<ReviewsAction>()
    /** The plan's featured reviews, loaded with the plan; hidden while there are none. */
    internal val planReviewsState: LiveData<ReviewsAction> = _planReviewsState

    private val _aboutTheVenueState = MutableLiveData<MapVisibility>()
    /** The venue section: shown for a plan with a visible venue whose preview is on. */
    internal val aboutTheVenueState: LiveData<MapVisibility> = _aboutTheVenueState

    private val _aboutTheVenueEvent = MutableLiveData<AboutTheVenueLoadEvent>()
    /** The plan and the venue that the venue section shows. */
    val aboutTheVenueEvent: LiveData<AboutTheVenueLoadEvent> = _aboutTheVenueEvent

    private var strategy: PlanDetailStrategy? = null
    private var bookingData: BookingData? = null

    private val _buyButtonEvent = MutableLiveData<PlanDetailBuyButtonEvent>()
    /** What the buy button shows: the loaded plan's purchase strategy, then the selection made on the page. */
    internal val buyButtonEvent: LiveData<PlanDetailBuyButtonEvent> = _buyButtonEvent

    private val _buyButtonPressEvent = MutableLiveData<Event<PlanDetailBuyButtonPressEvent>>()
    /** The selection to make a cart of, once for each press of the buy button. */
    internal val buyButtonPressEvent: LiveData<Event<PlanDetailBuyButtonPressEvent>> = _buyButtonPressEvent

    private val queryParams = extras.mapNotNull { (key, value) -> (value as? String)?.let { key to it } }.toMap()

    init {
        viewModelScope.launch {
            planRepository.getPlan(planId, null, queryParams, null)
                .handleSuspend(PlanFetchFailureHandler(this@PlanDetailViewModel2), PlanFetchSuccessFunction(this@PlanDetailViewModel2))
        }
    }

    /** Fetches the plan again, with the same query parameters, into the same state. */
    fun refreshPlan() {
        viewModelScope.launch {
            planRepository.getPlan(planId, null, queryParams, null)
                .handleSuspend(PlanRefreshFailureHandler(this@PlanDetailViewModel2), PlanRefreshSuccessFunction(this@PlanDetailViewModel2))
        }
    }

    fun onPlanRequestSuccess(plan: Plan) {
        _planDetailState.value = PlanDetailState.Loaded(plan, plan.hasMultiplePlaces)
        _buyButtonEvent.value = StrategyAction.Init(strategyFactory.create(plan).also { strategy = it })
        val venue = plan.places.firstOrNull { !it.isHidden }
        if (venue != null && aboutTheVenueCheck.isEligible(plan)) {
            _aboutTheVenueEvent.value = AboutTheVenueLoadEvent(plan, venue)
            _aboutTheVenueState.value = MapVisibility.Show
        } else {
            _aboutTheVenueState.value = MapVisibility.Hide
        }
        viewModelScope.launch {
            val reviews = ratingRepository.getFeaturedReviewInfo(plan.id.toString()).getOrNull()
            _planReviewsState.value = reviews?.takeIf { it.numberOfRatings > 0 }?.let { ReviewsAction.Show(it) } ?: ReviewsAction.Hidden
        }
    }

    fun selectPlace(place: PlanDetailPlace) {
        _selectedPlace.value = place
        _aboutTheVenueEvent.value?.takeIf { it.place.id != place.id }?.let { _aboutTheVenueEvent.value = it.copy(place = place) }
    }

    /** A selection made on the page: the button leaves its choose-a-session state and shows what the selection buys. */
    fun onBookingDataUpdated(bookingData: BookingData) {
        val strategy = strategy ?: return
        this.bookingData = bookingData
        strategy.isEnabled = false
        _buyButtonEvent.value = StrategyAction.Update(bookingData, strategy)
    }

    /** Pressed before anything is selected, the buy button does nothing. */
    fun onBuyButtonPressed() {
        bookingData?.let { _buyButtonPressEvent.value = Event(CartAction.CreateCart(it, parameters)) }
    }

    fun showEmptyStateFor() {
        _planDetailState.value = PlanDetailState.Empty
    }
}
