package permission2

import androidx.activity.result.ActivityResult
import permissions.Permission
import analytics.SourceName

/**
 * Declares the operations used to request a Permission, to show a rationale dialog with confirm
 * and cancel actions, and to route a tracked request to rationale, denial or grant handlers.
 */
interface CitySelectionCallbacks {
    fun requestPermission(permission: Permission)

    fun showRationaleDialog(
        title: String,
        confirmAction: String,
        cancelAction: String,
        onConfirm: () -> Unit,
        onCancel: () -> Unit,
        onActivityResult: (ActivityResult) -> Unit
    )

    /**
     * The defaulted handlers make every outcome optional for callers.
     */
    fun handlePermissionRequest(
        permission: Permission,
        source: SourceName,
        onRationale: (Permission) -> Unit = {},
        onDenied: () -> Unit = {},
        onGranted: () -> Unit = {},
        launchSystemRequest: ((Permission) -> Unit)? = null
    )
}
