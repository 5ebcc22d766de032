/*
 * Error event from the plan selector, sent with fixed type and reason values, the single rule type
 * wrapped in a list, and the plan's date-range properties.
 */
package tracking

import analytics.events.NamedEvent
import com.jalverex.fever.data.plan.domain.model.plan.IPlan

sealed class PlanSelectorEvent: NamedEvent() {
    data class ErrorOccurred(
        private val ruleType: String,
        private val plan: IPlan): PlanSelectorEvent() {

        override val eventName: String
            get() = "app_plan_selector_error_occurred"

        override val superProperties: Map<String, Any?> get() {
            val params = mutableMapOf<String, Any?>(
                "type" to "shared_availability",
                "reason" to "ticket_selection",
                "rule_types" to listOf<String>(ruleType)
            )
            // Date-range keys are added last, so any of them matching the fixed keys would replace
            // those values.
            params.putAll(plan.dateRange.params)
            return params
        }
    }

}
