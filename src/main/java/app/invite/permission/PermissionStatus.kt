/*
 * Pairs a PermissionSource with whether it was granted; as a data class, equal pairs compare
 * equal.
 */
package app.invite.permission

import permission.provider.PermissionSource

data class PermissionStatus(
    val permissionType: PermissionSource,
    val granted: Boolean
)
