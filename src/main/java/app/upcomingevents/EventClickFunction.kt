/*
 * Turns the contract's clickedOnEvent handler into a callback that takes the clicked event and the
 * position of its card.
 */
package app.upcomingevents

import com.jalverex.fever.home.foryou.ui.model.UpcomingEventModel

internal class EventClickFunction(private val target: FeedCarouselContract) : (UpcomingEventModel, Int) -> Unit {
    override fun invoke(event: UpcomingEventModel, position: Int) {
        target.clickedOnEvent(event, position)
    }
}
