/*
 * An event click callback that takes an event and its position, ignores both, and returns.
 */
package app.upcomingevents

import com.jalverex.fever.home.foryou.ui.model.UpcomingEventModel

internal object NoOpEventClickAction : (UpcomingEventModel, Int) -> Unit {
    override fun invoke(event: UpcomingEventModel, position: Int) {
        /* no-op */
    }
}
