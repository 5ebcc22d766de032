/*
 * Gathers a fixed set of Android system, global and secure settings, plus the location state, into
 * one map keyed by DeviceInfoKey. provideMap creates the map and hands it to the three add
 * methods. Each one writes its own keys into that map in place, reading values through the
 * context's ContentResolver with setting names taken from Application.IdcilIvg. Every raw value
 * goes through toDeviceInfoValue, so a missing or blank setting becomes EmptyValue, while a
 * setting gated out by API level, or a missing LocationManager, is recorded as Unsupported rather
 * than left out. Each listed key is assigned on every path, so the result holds the same keys on
 * any device.
 */
package com.garvatro.threedsobfuscation

import android.annotation.SuppressLint
import android.content.Context
import android.location.LocationManager
import android.os.Build
import android.provider.Settings
import com.garvatro.threeds.Application

internal class DeviceSettingsCollector : DeviceInfoProvider {
    /**
     * The three add methods write disjoint key sets, so their call order does not change the
     * result; the mutable map is handed back typed as a read-only Map.
     */
    override fun provideMap(context: Context): Map<DeviceInfoKey, DeviceInfoValue> {
        return mutableMapOf<DeviceInfoKey, DeviceInfoValue>().apply {
            addSecureSettings(context, this)
            addGlobalSettings(context, this)
            addSystemSettings(context, this)
        }
    }

    /**
     * Called from addSecureSettings for LOCATION_ENABLED. On API 28 and later the Boolean from
     * isLocationEnabled becomes the string "true" or "false", which is never blank and so always
     * yields a PresentValue; on older versions a null or blank setting yields EmptyValue.
     */
    fun readLocationMode(context: Context): DeviceInfoValue {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // Without a LocationManager the value is reported as unsupported
            return (context.getSystemService(Application.IdcilIvg("")) as? LocationManager)?.isLocationEnabled
                ?.toString()
                ?.toDeviceInfoValue()
                ?: DeviceInfoValue.AbsentValue.Unsupported
        } else {
            // Before API 28 the state comes from a secure setting
            return Settings.Secure.getString(
                context.contentResolver,
                Application.IdcilIvg("")
            ).toDeviceInfoValue()
        }
    }

    /**
     * Settings.System.getString returns null for a setting that has never been written, and
     * toDeviceInfoValue turns that null into EmptyValue rather than dropping the key.
     */
    fun addSystemSettings(context: Context, map: MutableMap<DeviceInfoKey, DeviceInfoValue>) {
        val contentResolver = context.contentResolver
        // mapOf keeps insertion order, so the settings are read from SYSTEM_SETTING_1 to
        // SYSTEM_SETTING_4 in turn.
        val systemProperties = mapOf(
            DeviceInfoKey.SYSTEM_SETTING_1 to Application.IdcilIvg(""),
            DeviceInfoKey.SYSTEM_SETTING_2 to Application.IdcilIvg(""),
            DeviceInfoKey.SYSTEM_SETTING_3 to Application.IdcilIvg(""),
            DeviceInfoKey.SYSTEM_SETTING_4 to Application.IdcilIvg(""),
        )
        // Each entry overwrites any earlier value for its key in the shared map.
        systemProperties.forEach { map[it.key] = Settings.System.getString(contentResolver, it.value).toDeviceInfoValue() }

        // SYSTEM_SETTING_5 is read on its own, outside both tables, but is normalised the same way
        // and has no API-level gate.
        map[DeviceInfoKey.SYSTEM_SETTING_5] = Settings.System.getString(
            contentResolver,
            Application.IdcilIvg("")
        ).toDeviceInfoValue()

        // The second table covers SYSTEM_SETTING_6 through SYSTEM_SETTING_24, which is 19 keys,
        // all read with the same loop pattern as the first table.
        val volumes = mapOf(
            DeviceInfoKey.SYSTEM_SETTING_6 to Application.IdcilIvg(""),
            DeviceInfoKey.SYSTEM_SETTING_7 to Application.IdcilIvg(""),
            DeviceInfoKey.SYSTEM_SETTING_8 to Application.IdcilIvg(""),
            DeviceInfoKey.SYSTEM_SETTING_9 to Application.IdcilIvg(""),
            DeviceInfoKey.SYSTEM_SETTING_10 to Application.IdcilIvg(""),
            DeviceInfoKey.SYSTEM_SETTING_11 to Application.IdcilIvg(""),
            DeviceInfoKey.SYSTEM_SETTING_12 to Application.IdcilIvg(""),
            DeviceInfoKey.SYSTEM_SETTING_13 to Application.IdcilIvg(""),
            DeviceInfoKey.SYSTEM_SETTING_14 to Application.IdcilIvg(""),
            DeviceInfoKey.SYSTEM_SETTING_15 to Application.IdcilIvg(""),
            DeviceInfoKey.SYSTEM_SETTING_16 to Application.IdcilIvg(""),
            DeviceInfoKey.SYSTEM_SETTING_17 to Application.IdcilIvg(""),
            DeviceInfoKey.SYSTEM_SETTING_18 to Application.IdcilIvg(""),
            DeviceInfoKey.SYSTEM_SETTING_19 to Application.IdcilIvg(""),
            DeviceInfoKey.SYSTEM_SETTING_20 to Application.IdcilIvg(""),
            DeviceInfoKey.SYSTEM_SETTING_21 to Application.IdcilIvg(""),
            DeviceInfoKey.SYSTEM_SETTING_22 to Application.IdcilIvg(""),
            DeviceInfoKey.SYSTEM_SETTING_23 to Application.IdcilIvg(""),
            DeviceInfoKey.SYSTEM_SETTING_24 to Application.IdcilIvg(""),
        )
        volumes.forEach { map[it.key] = Settings.System.getString(contentResolver, it.value).toDeviceInfoValue() }
        // SYSTEM_SETTING_25 is written last, after the table, and is read on every API level.
        map[DeviceInfoKey.SYSTEM_SETTING_25] = Settings.System.getString(
            contentResolver,
            Application.IdcilIvg("")
        ).toDeviceInfoValue()
    }

    /**
     * Collects values from Settings.Global.
     */
    fun addGlobalSettings(context: Context, map: MutableMap<DeviceInfoKey, DeviceInfoValue>) {
        val contentResolver = context.contentResolver
        val globalStaticSettings = mapOf(
            DeviceInfoKey.GLOBAL_SETTING_1 to Application.IdcilIvg(""),
            DeviceInfoKey.GLOBAL_SETTING_2 to Application.IdcilIvg(""),
            DeviceInfoKey.GLOBAL_SETTING_3 to Application.IdcilIvg(""),
            DeviceInfoKey.GLOBAL_SETTING_4 to Application.IdcilIvg(""),
            DeviceInfoKey.GLOBAL_SETTING_5 to Application.IdcilIvg(""),
            DeviceInfoKey.GLOBAL_SETTING_6 to Application.IdcilIvg(""),
            DeviceInfoKey.GLOBAL_SETTING_7 to Application.IdcilIvg(""),
            DeviceInfoKey.GLOBAL_SETTING_8 to Application.IdcilIvg(""),
            DeviceInfoKey.GLOBAL_SETTING_9 to Application.IdcilIvg(""),
            DeviceInfoKey.GLOBAL_SETTING_10 to Application.IdcilIvg(""),
            DeviceInfoKey.GLOBAL_SETTING_11 to Application.IdcilIvg(""),
            DeviceInfoKey.GLOBAL_SETTING_12 to Application.IdcilIvg(""),
            DeviceInfoKey.GLOBAL_SETTING_13 to Application.IdcilIvg(""),
            DeviceInfoKey.GLOBAL_SETTING_14 to Application.IdcilIvg(""),
            DeviceInfoKey.GLOBAL_SETTING_15 to Application.IdcilIvg(""),
            DeviceInfoKey.GLOBAL_SETTING_16 to Application.IdcilIvg("")
        )
        // Destructures each entry into its key and setting name; all sixteen keys are queried on
        // every API level before the two gated keys below.
        globalStaticSettings.forEach { (key, name) ->
            map[key] = Settings.Global.getString(contentResolver, name).toDeviceInfoValue()
        }
        // Only read before API 26
        map[DeviceInfoKey.GLOBAL_SETTING_17] = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            Settings.Global.getString(contentResolver, Application.IdcilIvg("")).toDeviceInfoValue()
        } else {
            // From API 26 the setting is not queried at all. Unsupported marks that case, which is
            // distinct from EmptyValue for a setting that was queried and came back null or blank.
            DeviceInfoValue.AbsentValue.Unsupported
        }
        // Only read from API 29
        map[DeviceInfoKey.GLOBAL_SETTING_18] = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            Settings.Global.getString(contentResolver, Application.IdcilIvg("")).toDeviceInfoValue()
        } else {
            // For example, API 28 takes this branch and gets Unsupported, while API 29 reads the
            // setting.
            DeviceInfoValue.AbsentValue.Unsupported
        }
    }

    /**
     * Collects values from Settings.Secure.
     */
    @SuppressLint("HardwareIds")
    fun addSecureSettings(context: Context, map: MutableMap<DeviceInfoKey, DeviceInfoValue>) {
        // The HardwareIds lint suppression covers the Settings.Secure reads below.
        // SECURE_SETTING_1 to SECURE_SETTING_18 and LOCATION_ENABLED are each assigned on every
        // path, either with a read value or with Unsupported.
        val contentResolver = context.contentResolver

        map[DeviceInfoKey.SECURE_SETTING_1] = Settings.Secure.getString(
            contentResolver,
            Application.IdcilIvg("")
        ).toDeviceInfoValue()
        map[DeviceInfoKey.SECURE_SETTING_2] = Settings.Secure.getString(
            contentResolver,
            Application.IdcilIvg("")
        ).toDeviceInfoValue()
        // Only read before API 26
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            map[DeviceInfoKey.SECURE_SETTING_3] = Settings.Secure.getString(contentResolver, Application.IdcilIvg("")).toDeviceInfoValue()
        } else {
            // Same gate as SECURE_SETTING_10 below: API 26 and above get Unsupported without any
            // query.
            map[DeviceInfoKey.SECURE_SETTING_3] = DeviceInfoValue.AbsentValue.Unsupported
        }

        map[DeviceInfoKey.SECURE_SETTING_4] = Settings.Secure.getString(
            contentResolver,
            Application.IdcilIvg("")
        ).toDeviceInfoValue()
        map[DeviceInfoKey.SECURE_SETTING_5] = Settings.Secure.getString(contentResolver, Application.IdcilIvg("")).toDeviceInfoValue()
        map[DeviceInfoKey.SECURE_SETTING_6] = Settings.Secure.getString(contentResolver, Application.IdcilIvg("")).toDeviceInfoValue()
        map[DeviceInfoKey.SECURE_SETTING_7] = Settings.Secure.getString(contentResolver, Application.IdcilIvg("")).toDeviceInfoValue()
        // Stored as a single string, reported as a list of its parts
        map[DeviceInfoKey.SECURE_SETTING_8] = Settings.Secure.getString(contentResolver, Application.IdcilIvg(""))?.split(Application.IdcilIvg("")).toDeviceInfoValue()
        map[DeviceInfoKey.SECURE_SETTING_9] = Settings.Secure.getString(contentResolver, Application.IdcilIvg("")).toDeviceInfoValue()

        // Only read before API 26
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            map[DeviceInfoKey.SECURE_SETTING_10] = Settings.Secure.getString(contentResolver, Application.IdcilIvg("")).toDeviceInfoValue()
        } else {
            map[DeviceInfoKey.SECURE_SETTING_10] = DeviceInfoValue.AbsentValue.Unsupported
        }

        // The location state comes from readLocationMode, which chooses between LocationManager
        // and a secure setting by API level rather than always reading Settings.Secure.
        map[DeviceInfoKey.LOCATION_ENABLED] = readLocationMode(context)

        map[DeviceInfoKey.SECURE_SETTING_11] = Settings.Secure.getString(contentResolver, Application.IdcilIvg("")).toDeviceInfoValue()
        // SECURE_SETTING_12 is never queried on any API level; it is always Unsupported.
        map[DeviceInfoKey.SECURE_SETTING_12] = DeviceInfoValue.AbsentValue.Unsupported

        map[DeviceInfoKey.SECURE_SETTING_13] = Settings.Secure.getString(contentResolver, Application.IdcilIvg("")).toDeviceInfoValue()
        map[DeviceInfoKey.SECURE_SETTING_14] = Settings.Secure.getString(contentResolver, Application.IdcilIvg("")).toDeviceInfoValue()
        map[DeviceInfoKey.SECURE_SETTING_15] = Settings.Secure.getString(contentResolver, Application.IdcilIvg("")).toDeviceInfoValue()
        map[DeviceInfoKey.SECURE_SETTING_16] = Settings.Secure.getString(contentResolver, Application.IdcilIvg("")).toDeviceInfoValue()

        // Only read from API 28
        map[DeviceInfoKey.SECURE_SETTING_17] = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            Settings.Secure.getString(contentResolver, Application.IdcilIvg("")).toDeviceInfoValue()
        } else {
            // For example, API 27 lands here with Unsupported, while API 28 reads the setting.
            DeviceInfoValue.AbsentValue.Unsupported
        }
        // Only read from API 30
        map[DeviceInfoKey.SECURE_SETTING_18] = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            Settings.Secure.getString(contentResolver, Application.IdcilIvg("")).toDeviceInfoValue()
        } else {
            // API 29 and below report Unsupported here.
            DeviceInfoValue.AbsentValue.Unsupported
        }
    }

    /**
     * Normalises any raw reading. Null, a blank string such as "  ", or an empty list becomes
     * EmptyValue, and a non-blank string or non-empty list is wrapped as it is; any other non-null
     * value is wrapped as its toString. For the split SECURE_SETTING_8 value, a null setting
     * short-circuits through ?. to null and so to EmptyValue. A non-null string always splits into
     * at least one element, so it is kept as a PresentValue list.
     */
    private fun Any?.toDeviceInfoValue(): DeviceInfoValue = when (this) {
        is String -> if (isNotBlank()) DeviceInfoValue.PresentValue(this) else DeviceInfoValue.AbsentValue.EmptyValue
        is List<*> -> if (isNotEmpty()) DeviceInfoValue.PresentValue(this) else DeviceInfoValue.AbsentValue.EmptyValue
        else -> this?.let { DeviceInfoValue.PresentValue(it.toString()) } ?: DeviceInfoValue.AbsentValue.EmptyValue
    }
}
