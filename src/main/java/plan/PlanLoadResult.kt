package plan

/**
 * What PlanLoader.loadPlan gives back: its one implementation, app.data.repository.PlanRepository,
 * refreshes the plan's stored state and returns nothing, and its caller reads nothing from it.
 */
typealias PlanLoadResult = Unit
