/*
 * Two commands, show or hide, each carrying the PermissionProvider it targets; the base property
 * lets callers read that provider without checking the subtype.
 */
package app.invite.permission

import permission.provider.PermissionProvider

sealed class PermissionAction(
    open val permissionHandler: PermissionProvider
) {
    data class ShowPermission(override val permissionHandler: PermissionProvider) :
        PermissionAction(permissionHandler)

    data class HidePermission(override val permissionHandler: PermissionProvider) :
        PermissionAction(permissionHandler)
}
