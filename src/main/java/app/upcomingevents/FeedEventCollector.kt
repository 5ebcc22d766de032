/*
 * Routes navigation events from the carousel's actions flow to two callbacks. Plan views go to
 * onPlanSelected. See-all requests go to onPlanItemAction, together with search parameters derived
 * from the carousel's feed item.
 */
package app.upcomingevents

import com.jalverex.fever.data.model.feed.domain.toSearchParams
import com.jalverex.fever.home.foryou.model.FeedItemPlan

import app.feed.viewmodel.FeedCarouselViewModel.CarouselItem.FeedCarousel
import app.search3.Parameters

import kotlinx.coroutines.flow.FlowCollector

/**
 * Event collector that handles navigation events from FeedCarouselViewModel
 */
internal class FeedEventCollector(
    private val onPlanSelected: (FeedItemPlan) -> Unit,
    private val onPlanItemAction: (FeedCarousel, Parameters) -> Unit
) : FlowCollector<NavigationEvent> {

    override suspend fun emit(event: NavigationEvent) {
        when (event) {
            is NavigationEvent.NavigateToPlanView -> {
                onPlanSelected(event.feedItemPlan)
            }
            is NavigationEvent.NavigateToSeeAll -> {
                // The parameters are rebuilt here from the feed item alone, because the event
                // carries only the carousel.
                onPlanItemAction(event.feedCarousel, event.feedCarousel.feedItem.toSearchParams())
            }
        }
    }
}
