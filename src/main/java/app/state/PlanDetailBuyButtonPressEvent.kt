package app.state

/** A press of the plan page's buy button: the selection it makes a cart of, under the name the page's observer calls it. */
internal typealias PlanDetailBuyButtonPressEvent = CartAction
