/*
 * Defines a named experiment event whose event name is the experiment key and whose single
 * super-property maps that key to the variation.
 */
package analytics.events3

import analytics.events.NamedEventTracker

sealed class ExperimentEvent : NamedEventTracker() {

    data class OptimizelyActivate(val experimentKey: String, val experimentVariation: String) : ExperimentEvent() {
        override val eventName: String
            get() = experimentKey

        private val properties = mapOf(experimentKey to experimentVariation)

        override val superProperties: Map<String, Any> get() {
            return properties
        }
    }
}
