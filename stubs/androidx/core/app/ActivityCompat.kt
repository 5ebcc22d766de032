// Stand-in for androidx.core:core: ActivityCompat, on the platform Activity.
package androidx.core.app

import android.app.Activity
import androidx.core.content.ContextCompat

/**
 * Both calls go straight to the platform Activity, without version checks.
 */
open class ActivityCompat protected constructor() : ContextCompat() {
    companion object {
        @JvmStatic
        fun requestPermissions(activity: Activity, permissions: Array<String>, requestCode: Int) =
            activity.requestPermissions(permissions, requestCode)

        @JvmStatic
        fun shouldShowRequestPermissionRationale(activity: Activity, permission: String): Boolean =
            activity.shouldShowRequestPermissionRationale(permission)
    }
}
