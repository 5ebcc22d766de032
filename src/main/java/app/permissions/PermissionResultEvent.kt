/*
 * The same shape as PermissionRequestEvent but named permission_result, with an extra entry under
 * the result key that holds the outcome string, such as accepted or cancelled.
 */
package app.permissions

import analytics.PropertyName
import analytics.SourceName
import analytics.events.NamedEvent

class PermissionResultEvent(
    permissionName: String,
    source: SourceName,
    result: PermissionOutcome,
) : NamedEvent() {
    override val eventName: String
        get() = "permission_result"

    override val superProperties =
        mapOf(
            PropertyName.PERMISSION_NAME.propertyName to permissionName,
            PropertyName.EVENT_SOURCE.propertyName to source.sourceName,
            ResultParam.RESULT.key to result.value,
        )
}
