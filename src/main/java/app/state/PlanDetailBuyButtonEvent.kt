package app.state

/** The plan page's buy button: the plan's purchase strategy, then the selection it shows, under the name the page's observer calls it. */
internal typealias PlanDetailBuyButtonEvent = StrategyAction
