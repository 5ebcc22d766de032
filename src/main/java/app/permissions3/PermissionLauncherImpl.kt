/*
 * Resolves a permission request by reading the current grant state through ContextCompat, running
 * the matching callback and then tracking a PermissionResultEvent.
 */
package app.permissions3

import android.content.Context
import android.content.pm.PackageManager
import analytics.AnalyticsTracker
import analytics.SourceName
import androidx.core.content.ContextCompat
import app.permissions.PermissionOutcome
import app.permissions.PermissionResultEvent
import permissions.Permission

internal class PermissionLauncherImpl(
    private val context: Context,
    private val trackingService: AnalyticsTracker
) : PermissionLauncher {

    override fun onPermissionLauncherResult(
        permission: Permission,
        source: SourceName,
        onPermissionAccepted: () -> Unit,
        onPermissionRejected: () -> Unit
    ) {
        // The outcome comes from the present grant state, not from the launcher's own result, and
        // a denial is tracked as CANCELLED.
        val outcome = if (isPermissionGranted(permission)) {
            onPermissionAccepted()
            PermissionOutcome.ACCEPTED
        } else {
            onPermissionRejected()
            PermissionOutcome.CANCELLED
        }
        trackingService.trackAction(PermissionResultEvent(permission.name, source, outcome))
    }

    /**
     * Granted when any of the wrapped platform permission strings is granted; an empty list yields
     * false.
     */
    override fun isPermissionGranted(permission: Permission): Boolean = permission.permissions.any {
        ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
    }
}
