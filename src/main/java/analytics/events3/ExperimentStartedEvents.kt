/*
 * Defines two named experiment-start events: one has a fixed name with labelled experiment and
 * variant properties; the other is named after the experiment and carries only the variation.
 */
package analytics.events3

import analytics.events.NamedEvent

sealed class ExperimentStartedEvents : NamedEvent() {

    data class ExperimentStarted(val experimentName: String, val variantName: String) : ExperimentStartedEvents() {
        /**
         * The backslash escapes the dollar, so the name is literal text rather than a string
         * template.
         */
        override val eventName: String
            get() = "\$experiment_started"

        private val properties = mapOf("Experiment name" to experimentName, "Variant name" to variantName)

        override val superProperties: Map<String, Any> get() {
            return properties
        }
    }

    data class OptimizelyExperimentStartedEvent(val experimentName: String, val variation: String) : ExperimentStartedEvents() {
        override val eventName: String
            get() = experimentName

        private val properties = mapOf("variation" to variation)

        override val superProperties: Map<String, Any> get() {
            return properties
        }

    }
}
