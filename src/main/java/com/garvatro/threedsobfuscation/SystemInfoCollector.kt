/*
 * Gathers device and environment facts from the package manager, storage, locales, display metrics
 * and WebView settings into a map keyed by DeviceInfoKey. provideMap creates one empty mutable map
 * and hands it to six helpers in turn. Each helper reads its platform values and writes only its
 * own keys, so the finished map holds fourteen entries and no helper overwrites another's. Every
 * value goes through the same normalisation: a non-blank string or non-empty list is kept as a
 * PresentValue, and a blank string, empty list or null becomes EmptyValue. Any other object is
 * stored as its toString text.
 */
package com.garvatro.threedsobfuscation

import android.content.Context
import android.os.Environment
import android.os.StatFs
import android.webkit.WebSettings
import java.util.Locale

/**
 * The class keeps no fields, so one instance can serve any number of provideMap calls. The helpers
 * are public and can fill a caller's own map, replacing whatever entries that map already holds
 * for their keys.
 */
class SystemInfoCollector : DeviceInfoProvider {

    /**
     * Returns the filled map typed as a read-only Map. mutableMapOf builds a LinkedHashMap, so
     * entries come out in the order the helpers below insert them.
     */
    override fun provideMap(context: Context): Map<DeviceInfoKey, DeviceInfoValue> {
        // Each call starts from a new map, so results are never shared between calls. An exception
        // thrown by any helper ends provideMap without returning a map.
        return mutableMapOf<DeviceInfoKey, DeviceInfoValue>().apply {
            addPackageInfo(context, this)
            addStorageState(this)
            addLocaleCount(this)
            addDisplayMetrics(context, this)
            addStorageTotal(context, this)
            addUserAgent(context, this)
        }
    }

    /**
     * Records five package-manager facts under SAFE_MODE, INSTALLED_APPS, INSTALLER_PACKAGE,
     * SYSTEM_FEATURES and SYSTEM_SHARED_LIBRARIES. It reuses one deviceInfoValue variable, which
     * is reassigned and stored before the next value is read.
     */
    fun addPackageInfo(
        context: Context,
        map: MutableMap<DeviceInfoKey, DeviceInfoValue>
    ) {
        var deviceInfoValue: DeviceInfoValue

        // with makes the PackageManager the receiver, so isSafeMode, getInstalledApplications and
        // the other calls below all run on context.packageManager.
        with(context.packageManager) {
            // check if safe mode is enabled for app
            val safeMode: Any = isSafeMode
            // isSafeMode is a Boolean, so neither the String branch nor the List branch matches,
            // and the else branch stores its text. For example, false becomes
            // PresentValue("false"), so safe mode is never reported as EmptyValue.
            deviceInfoValue = when (safeMode) {
                is String -> {
                    if (safeMode.isNotBlank()) {
                        DeviceInfoValue.PresentValue(safeMode)
                    } else {
                        DeviceInfoValue.AbsentValue.EmptyValue
                    }
                }
                is List<*> -> {
                    if (safeMode.isNotEmpty()) {
                        DeviceInfoValue.PresentValue(safeMode)
                    } else {
                        DeviceInfoValue.AbsentValue.EmptyValue
                    }
                }
                else -> {
                    DeviceInfoValue.PresentValue(safeMode.toString())
                }
            }
            map[DeviceInfoKey.SAFE_MODE] = deviceInfoValue

            // package names of the applications installed on the device
            val installedApps: Any = getInstalledApplications(0)
                .map { it.packageName }
            // The mapped package names form a List, so this lands in the List branch. A non-empty
            // list is stored as the list object itself, not joined into a string, and a device
            // returning no applications gives EmptyValue.
            deviceInfoValue = when (installedApps) {
                is String -> {
                    if (installedApps.isNotBlank()) {
                        DeviceInfoValue.PresentValue(installedApps)
                    } else {
                        DeviceInfoValue.AbsentValue.EmptyValue
                    }
                }
                is List<*> -> {
                    if (installedApps.isNotEmpty()) {
                        DeviceInfoValue.PresentValue(installedApps)
                    } else {
                        DeviceInfoValue.AbsentValue.EmptyValue
                    }
                }
                else -> {
                    DeviceInfoValue.PresentValue(installedApps.toString())
                }
            }
            map[DeviceInfoKey.INSTALLED_APPS] = deviceInfoValue

            // getting the name of the app package that installed the specified package
            val installerPackage: Any? = getInstallerPackageName(context.packageName)
            // getInstallerPackageName can return null when no installer is recorded, and that null
            // falls through to the else branch and becomes EmptyValue. A blank name also becomes
            // EmptyValue.
            deviceInfoValue = when (installerPackage) {
                is String -> {
                    if (installerPackage.isNotBlank()) {
                        DeviceInfoValue.PresentValue(installerPackage)
                    } else {
                        DeviceInfoValue.AbsentValue.EmptyValue
                    }
                }
                is List<*> -> {
                    if (installerPackage.isNotEmpty()) {
                        DeviceInfoValue.PresentValue(installerPackage)
                    } else {
                        DeviceInfoValue.AbsentValue.EmptyValue
                    }
                }
                else -> {
                    if (installerPackage != null) {
                        DeviceInfoValue.PresentValue(installerPackage.toString())
                    } else {
                        DeviceInfoValue.AbsentValue.EmptyValue
                    }
                }
            }
            map[DeviceInfoKey.INSTALLER_PACKAGE] = deviceInfoValue

            // number of features available on the current system
            val systemFeatures: Any = systemAvailableFeatures
                .size
            // The feature count is an Int, so it always reaches the else branch. A count of zero
            // is stored as PresentValue("0") rather than EmptyValue, unlike the empty list of
            // installed apps above.
            deviceInfoValue = when (systemFeatures) {
                is String -> {
                    if (systemFeatures.isNotBlank()) {
                        DeviceInfoValue.PresentValue(systemFeatures)
                    } else {
                        DeviceInfoValue.AbsentValue.EmptyValue
                    }
                }
                is List<*> -> {
                    if (systemFeatures.isNotEmpty()) {
                        DeviceInfoValue.PresentValue(systemFeatures)
                    } else {
                        DeviceInfoValue.AbsentValue.EmptyValue
                    }
                }
                else -> {
                    DeviceInfoValue.PresentValue(systemFeatures.toString())
                }
            }
            map[DeviceInfoKey.SYSTEM_FEATURES] = deviceInfoValue

            // number of shared libraries currently available on the system
            val systemShares: Any? = systemSharedLibraryNames?.size
            // systemSharedLibraryNames may be null, and the safe call then yields null, which the
            // else branch turns into EmptyValue. Otherwise the count is stored as text, for
            // example 12 becomes "12".
            deviceInfoValue = when (systemShares) {
                is String -> {
                    if (systemShares.isNotBlank()) {
                        DeviceInfoValue.PresentValue(systemShares)
                    } else {
                        DeviceInfoValue.AbsentValue.EmptyValue
                    }
                }
                is List<*> -> {
                    if (systemShares.isNotEmpty()) {
                        DeviceInfoValue.PresentValue(systemShares)
                    } else {
                        DeviceInfoValue.AbsentValue.EmptyValue
                    }
                }
                else -> {
                    if (systemShares != null) {
                        DeviceInfoValue.PresentValue(systemShares.toString())
                    } else {
                        DeviceInfoValue.AbsentValue.EmptyValue
                    }
                }
            }
            map[DeviceInfoKey.SYSTEM_SHARED_LIBRARIES] = deviceInfoValue
        }
    }

    /**
     * Stores the total size of the volume holding the app's external files directory under
     * STORAGE_TOTAL. When getExternalFilesDir returns null because shared storage is not
     * available, it stores EmptyValue instead.
     */
    fun addStorageTotal(
        context: Context,
        map: MutableMap<DeviceInfoKey, DeviceInfoValue>
    ) {
        map[DeviceInfoKey.STORAGE_TOTAL] = context.getExternalFilesDir(null)?.let {
            val externalDir = StatFs(it.path)
            // StatFs reports totalBytes as a Long, so the String and List branches cannot match
            // here and the value is stored as its decimal text. For example, 64000000000 bytes
            // becomes PresentValue("64000000000").
            when (val bytes: Any = externalDir.totalBytes) {
                is String -> {
                    if (bytes.isNotBlank()) {
                        DeviceInfoValue.PresentValue(bytes)
                    } else {
                        DeviceInfoValue.AbsentValue.EmptyValue
                    }
                }
                is List<*> -> {
                    if (bytes.isNotEmpty()) {
                        DeviceInfoValue.PresentValue(bytes)
                    } else {
                        DeviceInfoValue.AbsentValue.EmptyValue
                    }
                }
                else -> {
                    DeviceInfoValue.PresentValue(bytes.toString())
                }
            }
        } ?: DeviceInfoValue.AbsentValue.EmptyValue
    }

    /**
     * Stores the default WebView user agent for this context under USER_AGENT. A blank or null
     * result is recorded as EmptyValue.
     */
    fun addUserAgent(
        context: Context,
        map: MutableMap<DeviceInfoKey, DeviceInfoValue>
    ) {
        // Widening to Any? lets the shared when-branches run unchanged, even though this call is
        // expected to return a String.
        val userAgent: Any? = WebSettings.getDefaultUserAgent(context)
        val deviceInfoValue = when (userAgent) {
            is String -> {
                if (userAgent.isNotBlank()) {
                    DeviceInfoValue.PresentValue(userAgent)
                } else {
                    DeviceInfoValue.AbsentValue.EmptyValue
                }
            }
            is List<*> -> {
                if (userAgent.isNotEmpty()) {
                    DeviceInfoValue.PresentValue(userAgent)
                } else {
                    DeviceInfoValue.AbsentValue.EmptyValue
                }
            }
            else -> {
                if (userAgent != null) {
                    DeviceInfoValue.PresentValue(userAgent.toString())
                } else {
                    DeviceInfoValue.AbsentValue.EmptyValue
                }
            }
        }
        map[DeviceInfoKey.USER_AGENT] = deviceInfoValue
    }

    /**
     * Copies five DisplayMetrics fields under DENSITY, DENSITY_DPI, SCALED_DENSITY, X_DPI and
     * Y_DPI, each as its toString text.
     */
    fun addDisplayMetrics(
        context: Context,
        map: MutableMap<DeviceInfoKey, DeviceInfoValue>
    ) {
        var deviceInfoValue: DeviceInfoValue
        // The metrics are read once and shared by all five lookups. Because of the safe calls
        // below, a null metrics object would give EmptyValue for every one of the five keys.
        val displayMetrics = context.resources.displayMetrics

        // density
        val density: Any? = displayMetrics?.density
        // density is a Float, so a value such as 2.75 is stored as PresentValue("2.75").
        deviceInfoValue = when (density) {
            is String -> {
                if (density.isNotBlank()) {
                    DeviceInfoValue.PresentValue(density)
                } else {
                    DeviceInfoValue.AbsentValue.EmptyValue
                }
            }
            is List<*> -> {
                if (density.isNotEmpty()) {
                    DeviceInfoValue.PresentValue(density)
                } else {
                    DeviceInfoValue.AbsentValue.EmptyValue
                }
            }
            else -> {
                if (density != null) {
                    DeviceInfoValue.PresentValue(density.toString())
                } else {
                    DeviceInfoValue.AbsentValue.EmptyValue
                }
            }
        }
        map[DeviceInfoKey.DENSITY] = deviceInfoValue

        // density dpi
        val densityDpi: Any? = displayMetrics?.densityDpi
        // densityDpi is an Int, so 440 is stored as PresentValue("440") with no decimal part,
        // unlike the Float fields around it.
        deviceInfoValue = when (densityDpi) {
            is String -> {
                if (densityDpi.isNotBlank()) {
                    DeviceInfoValue.PresentValue(densityDpi)
                } else {
                    DeviceInfoValue.AbsentValue.EmptyValue
                }
            }
            is List<*> -> {
                if (densityDpi.isNotEmpty()) {
                    DeviceInfoValue.PresentValue(densityDpi)
                } else {
                    DeviceInfoValue.AbsentValue.EmptyValue
                }
            }
            else -> {
                if (densityDpi != null) {
                    DeviceInfoValue.PresentValue(densityDpi.toString())
                } else {
                    DeviceInfoValue.AbsentValue.EmptyValue
                }
            }
        }
        map[DeviceInfoKey.DENSITY_DPI] = deviceInfoValue

        // scaled density
        val scaledDensity: Any? = displayMetrics?.scaledDensity
        // scaledDensity is a Float stored the same way as density. The two can differ, since
        // scaledDensity also reflects the user's font scale.
        deviceInfoValue = when (scaledDensity) {
            is String -> {
                if (scaledDensity.isNotBlank()) {
                    DeviceInfoValue.PresentValue(scaledDensity)
                } else {
                    DeviceInfoValue.AbsentValue.EmptyValue
                }
            }
            is List<*> -> {
                if (scaledDensity.isNotEmpty()) {
                    DeviceInfoValue.PresentValue(scaledDensity)
                } else {
                    DeviceInfoValue.AbsentValue.EmptyValue
                }
            }
            else -> {
                if (scaledDensity != null) {
                    DeviceInfoValue.PresentValue(scaledDensity.toString())
                } else {
                    DeviceInfoValue.AbsentValue.EmptyValue
                }
            }
        }
        map[DeviceInfoKey.SCALED_DENSITY] = deviceInfoValue

        // xdpi
        val xdpi: Any? = displayMetrics?.xdpi
        // xdpi and ydpi are measured separately for each axis, so both are kept even when they are
        // equal.
        deviceInfoValue = when (xdpi) {
            is String -> {
                if (xdpi.isNotBlank()) {
                    DeviceInfoValue.PresentValue(xdpi)
                } else {
                    DeviceInfoValue.AbsentValue.EmptyValue
                }
            }
            is List<*> -> {
                if (xdpi.isNotEmpty()) {
                    DeviceInfoValue.PresentValue(xdpi)
                } else {
                    DeviceInfoValue.AbsentValue.EmptyValue
                }
            }
            else -> {
                if (xdpi != null) {
                    DeviceInfoValue.PresentValue(xdpi.toString())
                } else {
                    DeviceInfoValue.AbsentValue.EmptyValue
                }
            }
        }
        map[DeviceInfoKey.X_DPI] = deviceInfoValue

        // ydpi
        val ydpi: Any? = displayMetrics?.ydpi
        deviceInfoValue = when (ydpi) {
            is String -> {
                if (ydpi.isNotBlank()) {
                    DeviceInfoValue.PresentValue(ydpi)
                } else {
                    DeviceInfoValue.AbsentValue.EmptyValue
                }
            }
            is List<*> -> {
                if (ydpi.isNotEmpty()) {
                    DeviceInfoValue.PresentValue(ydpi)
                } else {
                    DeviceInfoValue.AbsentValue.EmptyValue
                }
            }
            else -> {
                if (ydpi != null) {
                    DeviceInfoValue.PresentValue(ydpi.toString())
                } else {
                    DeviceInfoValue.AbsentValue.EmptyValue
                }
            }
        }
        map[DeviceInfoKey.Y_DPI] = deviceInfoValue
    }

    /**
     * Stores how many locales the runtime offers under LOCALE_COUNT. The count is an Int, so even
     * zero is stored as PresentValue("0") and this key is never EmptyValue.
     */
    fun addLocaleCount(map: MutableMap<DeviceInfoKey, DeviceInfoValue>) {
        val localeCount: Any = Locale.getAvailableLocales().size
        val deviceInfoValue = when (localeCount) {
            is String -> {
                if (localeCount.isNotBlank()) {
                    DeviceInfoValue.PresentValue(localeCount)
                } else {
                    DeviceInfoValue.AbsentValue.EmptyValue
                }
            }
            is List<*> -> {
                if (localeCount.isNotEmpty()) {
                    DeviceInfoValue.PresentValue(localeCount)
                } else {
                    DeviceInfoValue.AbsentValue.EmptyValue
                }
            }
            else -> {
                DeviceInfoValue.PresentValue(localeCount.toString())
            }
        }
        map[DeviceInfoKey.LOCALE_COUNT] = deviceInfoValue
    }

    /**
     * Stores the external storage state string under EXTERNAL_STORAGE_STATE. A reading such as
     * "mounted" is kept as given, and a blank or null state becomes EmptyValue.
     */
    fun addStorageState(
        map: MutableMap<DeviceInfoKey, DeviceInfoValue>
    ) {
        val state: Any? = Environment.getExternalStorageState()
        val deviceInfoValue = when (state) {
            is String -> {
                if (state.isNotBlank()) {
                    DeviceInfoValue.PresentValue(state)
                } else {
                    DeviceInfoValue.AbsentValue.EmptyValue
                }
            }
            is List<*> -> {
                if (state.isNotEmpty()) {
                    DeviceInfoValue.PresentValue(state)
                } else {
                    DeviceInfoValue.AbsentValue.EmptyValue
                }
            }
            else -> {
                if (state != null) {
                    DeviceInfoValue.PresentValue(state.toString())
                } else {
                    DeviceInfoValue.AbsentValue.EmptyValue
                }
            }
        }
        map[DeviceInfoKey.EXTERNAL_STORAGE_STATE] = deviceInfoValue
    }
}
