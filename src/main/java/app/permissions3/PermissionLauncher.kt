package app.permissions3

import analytics.SourceName
import permissions.Permission

/**
 * Helper class for handling permission requests.
 */
interface PermissionLauncher {

    /**
     * Handles the result of a permission request on a given source: invokes
     * [onPermissionAccepted] or [onPermissionRejected] and tracks the outcome.
     */
    fun onPermissionLauncherResult(
        permission: Permission,
        source: SourceName,
        onPermissionAccepted: () -> Unit = { },
        onPermissionRejected: () -> Unit = { }
    )

    /**
     * Check if a permission is granted
     */
    fun isPermissionGranted(permission: Permission): Boolean
}
