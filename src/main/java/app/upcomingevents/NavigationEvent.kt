/*
 * Closed set of navigation requests: one carries a feed carousel, the other a feed plan item.
 */
package app.upcomingevents

import app.feed.viewmodel.FeedCarouselViewModel.CarouselItem
import com.jalverex.fever.home.foryou.model.FeedItemPlan

sealed class NavigationEvent {
    data class NavigateToSeeAll(val feedCarousel: CarouselItem.FeedCarousel) : NavigationEvent()

    data class NavigateToPlanView(val feedItemPlan: FeedItemPlan) : NavigationEvent()
}
