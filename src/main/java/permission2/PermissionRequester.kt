/*
 * Drives Android runtime permission requests for a ComponentActivity and reports each request and
 * its outcome to analytics. handlePermissionRequest stores the permission, source and grant/deny
 * handlers in fields, then either hands off to a rationale handler or launches the system request.
 * The launcher's result reads those same fields, so a second call before a result arrives replaces
 * the first call's handlers. A rationale dialog can send the user to the app's settings screen,
 * and that screen's result is forwarded to a stored callback.
 */
package permission2

import analytics.AnalyticsTracker
import analytics.SourceName
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts.RequestMultiplePermissions
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.appcompat.app.AlertDialog
import app.permissions.PermissionOutcome
import app.permissions.PermissionRequestEvent
import app.permissions.PermissionResultEvent
import permissions.Permission

class PermissionRequester(
    private val activity: ComponentActivity,
    private val trackingService: AnalyticsTracker
) : CitySelectionCallbacks {

    /**
     * These hold the handlers and context of the latest handlePermissionRequest call. They stay
     * set afterwards, so requestPermission reuses them.
     */
    private var onDenied: (() -> Unit)? = null
    private var onGranted: (() -> Unit)? = null
    private var onSettingsResult: ((ActivityResult) -> Unit)? = null
    private var currentPermission: Permission? = null
    private var currentSource: SourceName? = null

    /**
     * Both launchers are registered during construction because AndroidX requires registration
     * before the activity reaches STARTED, so build this object early.
     */
    private val permissionLauncher: ActivityResultLauncher<Array<String>> =
        activity.registerForActivityResult(RequestMultiplePermissions(), ::onMultiplePermissionsResult)

    private val settingsLauncher: ActivityResultLauncher<Intent> =
        activity.registerForActivityResult(
            StartActivityForResult(),
            ::handleSettingsResult
        )

    private fun onMultiplePermissionsResult(grants: Map<String, Boolean>) {
        // A request counts as granted when any one entry is true: {CAMERA=true,
        // RECORD_AUDIO=false} gives ACCEPTED. An empty map gives CANCELLED.
        val result = if (grants.isNotEmpty() && grants.any { it.value }) {
            onGranted?.invoke()
            PermissionOutcome.ACCEPTED
        } else {
            onDenied?.invoke()
            PermissionOutcome.CANCELLED
        }

        // Without a prior handlePermissionRequest, the event falls back to an empty name and
        // SOURCE_UNKNOWN.
        val permissionName = currentPermission?.name.orEmpty()
        val source = currentSource ?: SourceName.SOURCE_UNKNOWN
        trackingService.trackAction(PermissionResultEvent(permissionName, source, result))
    }

    private fun handleSettingsResult(result: ActivityResult) {
        onSettingsResult?.invoke(result)
    }

    private fun launchPermissionRequest(permission: Permission) {
        // Below permission.minSdk nothing is launched; the permission is held implicitly, so
        // onGranted is called directly.
        if (Build.VERSION.SDK_INT >= permission.minSdk) {
            permissionLauncher.launch(permission.permissions.toTypedArray())
        } else {
            // This branch tracks no result event, since onMultiplePermissionsResult does not run.
            onGranted?.invoke()
        }
    }

    private fun openAppSettings(onActivityResult: (ActivityResult) -> Unit) {
        val intent = Intent(
            Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
            Uri.fromParts("package", activity.packageName, null)
        )
        // The callback is stored before launching so handleSettingsResult can forward the settings
        // screen's result. A later call replaces it.
        onSettingsResult = onActivityResult
        settingsLauncher.launch(intent)
    }

    private fun shouldShowRationale(permission: Permission): Boolean {
        // True if the system advises a rationale for any one of the permission's strings.
        return permission.permissions.any { permissionName ->
            activity.shouldShowRequestPermissionRationale(permissionName)
        }
    }

    private fun onRationaleConfirmed(
        onConfirm: () -> Unit,
        onActivityResult: (ActivityResult) -> Unit,
        dialog: DialogInterface,
        which: Int
    ) {
        // onConfirm runs before the settings screen opens.
        onConfirm()
        openAppSettings(onActivityResult)
    }

    private fun onRationaleCancelled(onCancel: () -> Unit, dialog: DialogInterface, which: Int) {
        onCancel()
    }

    override fun requestPermission(permission: Permission) {
        launchPermissionRequest(permission)
    }

    override fun showRationaleDialog(
        title: String,
        confirmAction: String,
        cancelAction: String,
        onConfirm: () -> Unit,
        onCancel: () -> Unit,
        onActivityResult: (ActivityResult) -> Unit
    ) {
        AlertDialog.Builder(activity)
            .setTitle(title)
            .setPositiveButton(confirmAction) { dialog, which ->
                onRationaleConfirmed(onConfirm, onActivityResult, dialog, which)
            }
            .setNegativeButton(cancelAction) { dialog, which ->
                onRationaleCancelled(onCancel, dialog, which)
            }
            .show()
    }

    override fun handlePermissionRequest(
        permission: Permission,
        source: SourceName,
        onRationale: (Permission) -> Unit,
        onDenied: () -> Unit,
        onGranted: () -> Unit,
        launchSystemRequest: ((Permission) -> Unit)?
    ) {
        // State is stored before dispatch so the launcher result, which arrives later, reports and
        // notifies for this request.
        currentPermission = permission
        currentSource = source
        this.onDenied = onDenied
        this.onGranted = onGranted
        // The request event is tracked on every call, including calls that end in the rationale
        // path.
        trackingService.trackAction(PermissionRequestEvent(permission.name, source))

        if (shouldShowRationale(permission)) {
            // The rationale path launches nothing itself; the caller decides what follows, for
            // example through showRationaleDialog.
            onRationale(permission)
        } else {
            if (launchSystemRequest != null) {
                // A supplied launchSystemRequest replaces the built-in launcher, and its results
                // reach onMultiplePermissionsResult only through requestPermission.
                launchSystemRequest(permission)
            } else {
                launchPermissionRequest(permission)
            }
        }
    }
}
