/*
 * Filters resource events by URL and tags the survivors with the currently tracked view id when
 * one is available.
 */
package app.rum

import events.EventMapper
import model.ResourceEvent
import tracking.DatadogViewLifecycle

class ResourceEventMapper(private val datadogViewLifecycle: DatadogViewLifecycle) :
    EventMapper<ResourceEvent> {

    override fun map(event: ResourceEvent): ResourceEvent? {
        // Resources sent to the logging gateway are dropped
        if (!event.resource().url().contains("data-logging.apigw", ignoreCase = false)) {
            // The match is case-sensitive, so a URL with the fragment in other casing is kept and
            // tagged.
            datadogViewLifecycle.currentViewId()?.let { id ->
                event.view().id = id
            }
        } else {
            return null
        }
        return event
    }
}
