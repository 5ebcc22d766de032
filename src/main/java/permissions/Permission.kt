/*
 * Groups Android runtime permission strings under a name, with the lowest SDK level at which each
 * group applies.
 */
package permissions

import android.Manifest
import android.os.Build

/**
 * minSdk defaults to the running device's SDK_INT, so SDK_INT >= minSdk holds for groups that
 * don't set it.
 */
public sealed class Permission(public val name: String, public val permissions: List<String>, public val minSdk: Int = Build.VERSION.SDK_INT) {
    public data object LocationPermission : Permission("location", listOf(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
        ))

    public data object NotificationPermission : Permission(
        "notifications", listOf(Manifest.permission.POST_NOTIFICATIONS),
        minSdk = Build.VERSION_CODES.TIRAMISU,
    )
}
