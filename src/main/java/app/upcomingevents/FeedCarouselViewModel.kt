/*
 * Loads the plan summaries for one feed carousel and exposes them as Compose state for the
 * carousel UI, with a header built once from the feed item. Loading starts in init and runs again
 * on retry. Each run sets Loading, then either Error or Success, with one card per summary. The
 * raw summaries are kept so that a click on a card can be turned into plan navigation by its
 * position. Click handlers record analytics and emit NavigationEvents on a shared flow that the
 * screen collects.
 */
package app.upcomingevents

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import app.carousel.CarouselContent
import app.carousel.CarouselState
import app.carousel.CarouselState.Error
import app.carousel.CarouselState.Loading
import app.carousel.CarouselState.Success
import component.AppComponent
import app.feed3.FeedPlansFetcher
import app.feed3.FeedPlansSource
import app.feed.viewmodel.FeedCarouselViewModel.CarouselItem.FeedCarousel
import org.koin.core.context.GlobalContext as ServiceLocator
import app.network.result.Result
import app.resources3.ResourceProvider

import analytics.ActionType
import analytics.AnalyticsTracker

import app.feed2.TapOnUpcomingEvents

import com.jalverex.fever.data.model.feed.domain.toSearchParams
import com.jalverex.fever.data.plan.domain.model.plan.PlanSummary
import com.jalverex.fever.home.foryou.model.FeedItemPlan
import com.jalverex.fever.home.foryou.ui.model.UpcomingEventModel

import home.sections.CarouselItemResult

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

@OptIn(org.koin.core.annotation.KoinInternalApi::class)
class FeedCarouselViewModel(
    private val feedCarousel: FeedCarousel,
    private val getUpcomingEventsUseCase: FeedPlansSource = FeedPlansFetcher(),
    private val resourceProvider: ResourceProvider = AppComponent.get().resourceProvider(),
    private val categoryId: String? = null,
    private val trackingService: AnalyticsTracker =
        ServiceLocator.get().scopeRegistry.rootScope.get(AnalyticsTracker::class, null, null),
    private val showSeeAll: Boolean = false
) : ViewModel(), FeedCarouselContract {


    /**
     * Holds the last successful result in the same order as the Success cards, so a card's
     * position indexes its summary. It stays empty until a load succeeds and is not cleared by a
     * later Error or reload.
     */
    private var planSummaries: List<PlanSummary> = ArrayList()

    /**
     * State holder for the upcoming events carousel UI
     */
    private val mutableUiState = mutableStateOf<CarouselState>(Loading)
    override val carouselState: State<CarouselState> = mutableUiState

    override val isShowSeeAll: Boolean = showSeeAll

    /**
     * State holder for the header model
     */
    private val mutableHeader = mutableStateOf(
        HeaderModel(
            title = feedCarousel.feedItem.title,
            description = feedCarousel.feedItem.description ?: "",
            imageUrl = feedCarousel.feedItem.image ?: ""
        )
    )

    override val header: State<HeaderModel> = mutableHeader


    /**
     * With no replay and no buffer, emit suspends until every current collector has taken the
     * event. An event emitted while nothing collects is dropped.
     */
    private val actionChannel = MutableSharedFlow<NavigationEvent>()
    override val actions: SharedFlow<NavigationEvent> = actionChannel

    init {
        // Load upcoming events when the ViewModel is created
        loadUpcomingEvents()
    }

    /**
     * The summary is looked up by position and the event argument is not used. With four summaries
     * loaded, positions 0 to 3 navigate, and position 4 gets null from getOrNull and emits
     * nothing.
     */
    override fun clickedOnEvent(event: UpcomingEventModel, position: Int) {
        viewModelScope.launch {
            planSummaries.getOrNull(position)?.let { planSummary ->
                actionChannel.emit(
                    NavigationEvent.NavigateToPlanView(
                        FeedItemPlan(
                            feedCarousel.feedItem,
                            CarouselItemResult(
                                planSummary.action,
                                position,
                                planSummary.dateRange
                            )
                        )
                    )
                )
            }
        }

    }

    /**
     * Retry reruns the whole load, which first puts the carousel back into Loading.
     */
    override fun retryButtonClicked() {
        loadUpcomingEvents()
    }

    override fun clickedOnCoverImage() {
        trackingService.trackAction(
            TapOnUpcomingEvents(
                feedCarousel.feedItem.toSearchParams(),
                ActionType.COVER_IMAGE.actionName
            )
        )
    }

    /**
     * Tracking runs at once and unconditionally. Navigation is emitted only when a categoryId was
     * supplied, and the event carries the carousel, not the id.
     */
    override fun clickedOnSeeMore() {
        trackingService.trackAction(
            TapOnUpcomingEvents(
                feedCarousel.feedItem.toSearchParams(),
                ActionType.SEE_MORE.actionName
            )
        )
        viewModelScope.launch {
            categoryId?.let {
                actionChannel.emit(NavigationEvent.NavigateToSeeAll(feedCarousel))
            }
        }
    }
    /**
     * Same flow as clickedOnSeeMore but with the SEE_ALL action name; both emit the same
     * NavigateToSeeAll event.
     */
    override fun clickedOnSeeAll() {
        trackingService.trackAction(
            TapOnUpcomingEvents(
                feedCarousel.feedItem.toSearchParams(),
                ActionType.SEE_ALL.actionName
            )
        )
        viewModelScope.launch {
            if (categoryId != null) {
                actionChannel.emit(NavigationEvent.NavigateToSeeAll(feedCarousel))
            }
        }
    }

    /**
     * Each call launches its own coroutine and nothing cancels an earlier one, so if calls
     * overlap, whichever load finishes last sets the final state.
     */
    private fun loadUpcomingEvents() {
        viewModelScope.launch {
            // Resetting first makes a retry after Error show Loading again until the new result
            // arrives.
            mutableUiState.value = Loading
            when (val result = getUpcomingEventsUseCase.getPlanSummaries(feedCarousel.feedItem)) {
                is Result.Error -> {
                    // Only the UI state changes here, and planSummaries keeps whatever an earlier
                    // success stored.
                    mutableUiState.value = Error
                }
                is Result.Success -> {
                    val items = result.unwrap()
                    setPlanSummaries(items)
                }
            }
        }
    }

    /**
     * The list is stored before the cards are mapped, so positions in the new cards resolve
     * against this same list. An empty list gives Success with no cards, not Error.
     */
    private fun setPlanSummaries(planSummaries: List<PlanSummary>) {
        this.planSummaries = planSummaries
        // createPlanCard formats each summary's date and price using strings from
        // resourceProvider.
        val newItems = planSummaries.map { createPlanCard(it, resourceProvider) }
        mutableUiState.value = Success(
            CarouselContent(
                newItems
            )
        )
    }
}
