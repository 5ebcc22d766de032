/*
 * Single analytics event for the maximized image view loading, adding no properties of its own.
 */
package tracking

import analytics.events.NamedEvent

sealed class NorsaLiaEvent: NamedEvent() {
    data object ViewLoaded: NorsaLiaEvent() {
        override val eventName: String
            get() = "maximized_image_view_loaded"
    }
}
