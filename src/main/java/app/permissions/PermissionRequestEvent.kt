/*
 * An analytics event named permission_request. Its properties record which permission was
 * requested and the name of the source that asked for it.
 */
package app.permissions

import analytics.PropertyName
import analytics.SourceName
import analytics.events.NamedEvent

class PermissionRequestEvent(
    permissionName: String,
    source: SourceName,
) : NamedEvent() {
    override val eventName: String
        get() = "permission_request"

    override val superProperties =
        mapOf(
            PropertyName.PERMISSION_NAME.propertyName to permissionName,
            PropertyName.EVENT_SOURCE.propertyName to source.sourceName,
        )
}
