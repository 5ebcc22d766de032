/*
 * Drives the runtime permission flow for a PermissionView, skipping view calls while none is
 * attached. onPermissionRequested stores the permission and asks for the system prompt.
 * onRequestPermissionsResult later checks that stored permission with the view and reports grant
 * or denial. saveState and restoreState carry the stored permission so a recreated view can still
 * match its result, and denials are remembered in SharedUIPreferences.
 */
package permission

import android.os.Bundle

import app.update.BasePresenter
import preferences.SharedUIPreferences
import sharedui.SharedUIComponent

open class PermissionPresenterImpl<T : PermissionView>(private val sharedUIPreferences : SharedUIPreferences = SharedUIComponent.instance().provideSharedUIPreferences())
    : BasePresenter<T>(),
      PermissionPresenter<T> {

    companion object {
        /**
         * Sent with both request paths so onRequestPermissionsResult can ignore results carrying
         * other codes.
         */
        private const val PERMISSION_REQUEST_CODE = 10009

        private const val PERMISSION_REQUESTED = "permissionRequested"
    }

    private var requestedPermission: String? = null

    override fun restoreState(savedInstanceState: Bundle?) {
        requestedPermission = savedInstanceState?.getString(PERMISSION_REQUESTED)
    }

    override fun onPermissionAccepted(permission: String) {
        view?.showPermissionGranted(permission)
        // Clearing the flag makes a later denial count as a first one again.
        sharedUIPreferences.resetPermissionDenied(permission)
    }

    override fun onRequestPermission(permission: String) {
        view?.launchPermissionRequest(permission, PERMISSION_REQUEST_CODE)
    }

    override fun onPermissionDenied(permission: String) {

        // If the view says a rationale should be shown, only the plain denial is shown.
        if (view != null && !(view as PermissionView).shouldShowRequestPermissionRationale(permission)) {

            // A denial seen before gets the rationale dialog; a first one is only remembered
            if(sharedUIPreferences.wasPermissionDenied(permission)) {
                view?.showRationaleDialog(permission, view?.getDialogInformation(permission))
            } else {
                view?.showPermissionDenied(permission)
                sharedUIPreferences.setPermissionDenied(permission)
            }
        } else {
            view?.showPermissionDenied(permission)
        }

    }

    override fun saveState(outState: Bundle) {
        outState.putString(PERMISSION_REQUESTED, requestedPermission)
    }

    override fun onPermissionDismissed(permission: String) {
        view?.showPermissionDenied(permission)
    }

    override fun onPermissionRequested(permission: String) {
        requestedPermission = permission
        view?.requestSystemPermission(permission, PERMISSION_REQUEST_CODE)
    }

    override fun onRequestPermissionsResult(requestCode: Int) {
        if (requestCode == PERMISSION_REQUEST_CODE) {
            // Nothing happens if no permission was stored by onPermissionRequested or
            // restoreState.
            requestedPermission?.let { permission ->

                if (view?.isPermissionGranted(permission) == true) {
                    onPermissionAccepted(permission)
                } else {
                    view?.showPermissionDenied(permission)
                }
            }
        }
    }
}
