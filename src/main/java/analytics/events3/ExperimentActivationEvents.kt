/*
 * Defines a toggleable event that reports the fixed experiment-activated payload, with one
 * super-property mapping the experiment to its variation.
 */
package analytics.events3

import analytics4.AnalyticsEvent
import analytics.events.ToggleableEvent

sealed class ExperimentActivationEvents : ToggleableEvent() {
    data class ExperimentActivated(val experiment: String, val experimentVariation: String) : ExperimentActivationEvents() {
        private val type = AnalyticsEvent.EXPERIMENT_ACTIVATED

        override val payload: AnalyticsEvent
            get() = type

        /**
         * The key is the experiment value itself, e.g. ("checkout", "B") gives {checkout=B}.
         */
        private val properties = mapOf(experiment to experimentVariation)

        override val superProperties: Map<String, Any> get() {
            return properties
        }
    }
}
