package permission

import android.os.Bundle

import com.jalverex.shared_ui.base.ViewPresenter

interface PermissionPresenter<T : PermissionView> : ViewPresenter<T> {
    /**
     * Called when the view restores its saved instance state.
     */
    fun restoreState(savedInstanceState: Bundle?)

    /**
     * Shows the grant and clears any remembered denial for the permission.
     */
    fun onPermissionAccepted(permission: String)

    fun onRequestPermission(permission: String)
    /**
     * Decides between a plain denial and the rationale dialog, using the stored denial flag.
     */
    fun onPermissionDenied(permission: String)

    /**
     * Call when you want to persist some instance state data
     */
    fun saveState(outState: Bundle)

    /**
     * Treated the same as a denial, but leaves the stored denial flag unchanged.
     */
    fun onPermissionDismissed(permission: String)

    /**
     * Called when the user requests to give permission to the app
     * @param permission the permission to be requested
     */
    fun onPermissionRequested(permission: String)

    /**
     * Call when the user has finished with the prompt
     * @param requestCode the request code specified
     */
    fun onRequestPermissionsResult(requestCode: Int)
}
