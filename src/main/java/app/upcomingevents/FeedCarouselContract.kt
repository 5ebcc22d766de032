package app.upcomingevents

import androidx.compose.runtime.State

import app.carousel.CarouselState

import com.jalverex.fever.home.foryou.ui.model.UpcomingEventModel

import kotlinx.coroutines.flow.SharedFlow

/**
 * UI-facing contract for the feed carousel: the state and header to render, a one-off navigation
 * stream, and handlers for user taps.
 */
interface FeedCarouselContract {
    val carouselState: State<CarouselState>
    val header: State<HeaderModel>
    /**
     * Navigation events are emitted once and are not replayed to collectors that subscribe later.
     */
    val actions: SharedFlow<NavigationEvent>
    val isShowSeeAll: Boolean

    /**
     * Handles when user clicks on an event card
     * @param event The event that was clicked
     * @param position The position of the event card that was clicked
     */
    fun clickedOnEvent(event: UpcomingEventModel, position: Int)

    /**
     * Handles when the retry button is clicked in the error state
     * This should trigger a reload of the upcoming events
     */
    fun retryButtonClicked()

    /**
     * Handles when the cover image is clicked
     */
    fun clickedOnCoverImage()

    /**
     * Handles when the "See More" button is clicked
     */
    fun clickedOnSeeMore()

    /**
     * Handles when the "See All" button is clicked
     */
    fun clickedOnSeeAll()
}
