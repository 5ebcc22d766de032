/*
 * Gathers the host app's package, installer, label and version, plus the device's manufacturer,
 * model, OS version and carrier name, into one immutable record. The create factory reads each
 * value from the package manager, AndroidDevice and the telephony service, and uses empty strings
 * where a lookup yields nothing.
 */
package app.effects

import android.content.Context
import android.content.pm.PackageManager
import android.telephony.TelephonyManager

data class HostAppInfo(
    val appPackage: String,
    val appInstallerPackage: String,
    val appName: String?,
    val appVersion: String,
    val deviceManufacturer: String,
    val deviceModel: String,
    val deviceOperatingSystem: String,
    val deviceOperatingSystemVersion: String,
    val deviceCarrierName: String
) {
    companion object {
        fun create(context: Context): HostAppInfo {
            val device = AndroidDevice.getInstance()
            val packageManager = context.packageManager
            val packageName = context.packageName ?: ""
            var appVersion = ""
            try {
                // A NameNotFoundException or a null versionName both leave the version empty
                // instead of failing creation.
                appVersion = packageManager.getPackageInfo(packageName, 0).versionName ?: ""
            } catch (e: PackageManager.NameNotFoundException) {
                // version stays empty when the package cannot be resolved
            }
            // A null installer, when none is recorded, becomes an empty string.
            val appInstallerPackage = packageManager.getInstallerPackageName(packageName) ?: ""
            val appName = packageManager.getApplicationLabel(context.applicationInfo).toString()
            val deviceManufacturer = device.getDeviceManufacturer()
            val deviceModel = device.getDeviceModel()
            val deviceOperatingSystemVersion = device.getDeviceOperatingSystemVersion()
            // The safe cast yields null if the service is absent or not a TelephonyManager, so the
            // carrier name falls back to empty.
            val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
            val deviceCarrierName = telephonyManager?.networkOperatorName ?: ""
            return HostAppInfo(
                appPackage = packageName,
                appInstallerPackage = appInstallerPackage,
                appName = appName,
                appVersion = appVersion,
                deviceManufacturer = deviceManufacturer,
                deviceModel = deviceModel,
                deviceOperatingSystem = "Android",
                deviceOperatingSystemVersion = deviceOperatingSystemVersion,
                deviceCarrierName = deviceCarrierName
            )
        }
    }
}
