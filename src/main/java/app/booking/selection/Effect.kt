package app.booking.selection

import com.jalverex.fever.data.plan.domain.model.selector.SelectorType

/** What a sessions load leaves the session selector to show. */
sealed class Effect {
    data class SessionsLoaded(val properties: SelectorDataProperties<*>) : Effect()
    data class EmptyLevel(val type: SelectorType) : Effect()
    data object NoSessions : Effect()
    data object ShowError : Effect()
}
