/*
 * Seat actions within a session: adding carries the session, the seat payload and an optional
 * locale, removing carries no locale, and clearing carries nothing.
 */
package bridarex.ui

import com.jalverex.fever.data.plan.domain.model.selector.session.Session
import com.jalverex.fever.bridarex.data.model.remote.SeatingPlanSessionIdPayload

sealed class SeatingSessionAction {
    data class AddSeat(
        val session: Session,
        val seatPayload: SeatingPlanSessionIdPayload,
        val locale: String?
    ) : SeatingSessionAction()

    /**
     * This is a plain class, so two RemoveSeat instances with equal fields are not equal, and it
     * has no copy().
     */
    class RemoveSeat(
        val session: Session,
        val seatPayload: SeatingPlanSessionIdPayload
    ) : SeatingSessionAction()

    object ClearSeats : SeatingSessionAction()
}
