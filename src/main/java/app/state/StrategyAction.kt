/*
 * Init carries only a strategy, Update pairs a strategy with booking data, and Disable carries
 * nothing.
 */
package app.state

import booking2.BookingData
import planDetail.purchase.PlanDetailStrategy

internal sealed class StrategyAction {
    data class Init(val strategy: PlanDetailStrategy) : StrategyAction()
    data class Update(val bookingData: BookingData, val strategy: PlanDetailStrategy) : StrategyAction()
    data object Disable : StrategyAction()
}
