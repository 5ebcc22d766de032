package app.state

import com.jalverex.fever.data.plan.domain.model.plan.Plan

/**
 * What the plan page shows: the plan while it loads, once loaded, or nothing when it could not be
 * had. [Loaded.places] tells whether the visitor picks a place before the sessions (several
 * venues).
 */
sealed class PlanDetailState {
    open val plan: Plan? get() = null

    data object Loading : PlanDetailState()

    data class Loaded(override val plan: Plan, val places: Boolean) : PlanDetailState()

    data object Empty : PlanDetailState()
}
