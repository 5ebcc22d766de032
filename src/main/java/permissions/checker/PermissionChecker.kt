package permissions.checker

import analytics.SourceName
import app.permissions3.PermissionLauncher
import permission2.CitySelectionCallbacks
import permissions.Permission

/** Tells whether a permission is granted, and asks the user for it through the screen's requester. */
class PermissionChecker(
    private val launcher: PermissionLauncher,
    private val requester: CitySelectionCallbacks,
) {
    fun checkPermission(permission: Permission): Boolean = launcher.isPermissionGranted(permission)

    fun requestPermission(permission: Permission, source: SourceName, onGranted: () -> Unit) {
        requester.handlePermissionRequest(permission, source, onGranted = onGranted)
    }
}
