/*
 * Looks the package up through PackageManager and returns its enabled flag. It returns false when
 * the package is not installed.
 */
package app.identity

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build

class PackageInstalledChecker(private val context: Context) : InstalledChecker {
    override fun isEnabled(app: AppId): Boolean {
        return try {
            // API 33 added the ApplicationInfoFlags overload and deprecated the int-flags one.
            // Both branches pass no flags.
            if (Build.VERSION.SDK_INT >= 33) {
                context.packageManager.getApplicationInfo(
                    app.packageName,
                    PackageManager.ApplicationInfoFlags.of(0L)
                ).enabled
            } else {
                context.packageManager.getApplicationInfo(app.packageName, 0).enabled
            }
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }
}
