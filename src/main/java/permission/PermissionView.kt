/*
 * View side of the permission flow. It queries grant and rationale state, starts system or custom
 * requests tagged with a request code, and shows grant, denial or rationale-dialog results.
 */
package permission

import app.update.UpdateView

interface PermissionView : UpdateView {

    fun isPermissionGranted(permission: String): Boolean
    fun requestSystemPermission(permission: String, permissionRequestCode: Int)
    fun launchPermissionRequest(permission: String, permissionRequestCode: Int)
    fun getDialogInformation(permission: String): DialogInformation?
    fun shouldShowRequestPermissionRationale(permission: String): Boolean

    fun showPermissionGranted(permission: String)
    fun showPermissionDenied(permission: String)
    fun showRationaleDialog(permission: String, dialogInformation: DialogInformation?)
}
