/*
 * Closed hierarchy of plan entries that all expose a plan, a calendar position and optional
 * tracking Parameters. Each subclass overrides these properties and passes them up. The variants
 * add nothing, a public channel, or a channel plus a place-selector flag.
 */
package app.state

import app.search3.Parameters
import com.jalverex.fever.data.plan.domain.model.plan.Plan

sealed class PlanItem(
    open val plan: Plan,
    open val positionInCalendar: Int,
    open val trackingInfo: Parameters?
) {

    data class WithoutUserSelection(
        override val plan: Plan,
        override val positionInCalendar: Int,
        override val trackingInfo: Parameters?
    ) : PlanItem(plan, positionInCalendar, trackingInfo)

    data class WithUserSelection(
        override val plan: Plan,
        override val positionInCalendar: Int,
        override val trackingInfo: Parameters?,
        val channel: String?
    ) : PlanItem(plan, positionInCalendar, trackingInfo)

    data class WithUserSelectionCompose(
        override val plan: Plan,
        override val positionInCalendar: Int,
        override val trackingInfo: Parameters?,
        private val channel: String?,
        val shouldShowPlaceSelector: Boolean
    ) : PlanItem(plan, positionInCalendar, trackingInfo)
}
