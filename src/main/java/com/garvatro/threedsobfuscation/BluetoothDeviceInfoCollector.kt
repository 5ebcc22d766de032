/*
 * Reads properties of the device's Bluetooth adapter into a map from BuildInfoKey to ApiResult, as
 * a ResourceMapProvider. provideMap checks permission first. With permission and an adapter
 * present, it delegates to collectAdapterInfo; without an adapter, every key from getKeys maps to
 * Unknown; without permission, every key maps to Timeout. collectAdapterInfo reads each property
 * inside its own try block, so one failing read does not affect the others, and each key gets
 * exactly one entry.
 */
package com.garvatro.threedsobfuscation

import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.content.Context
import com.garvatro.threeds.Application

class BluetoothDeviceInfoCollector : ResourceMapProvider {

    /**
     * Must list the same keys that collectAdapterInfo fills, because provideMap builds its
     * fallback maps from this list; adding a key means updating both places.
     */
    fun getKeys(): List<BuildInfoKey> = listOf(
        BuildInfoKey.NAME,
        BuildInfoKey.ADDRESS,
        BuildInfoKey.BONDED_DEVICES,
        BuildInfoKey.ENABLED,
        BuildInfoKey.ALIASES,
    )

    @SuppressLint("MissingPermission", "HardwareIds")
    fun collectAdapterInfo(adapter: BluetoothAdapter): Map<BuildInfoKey, ApiResult> {

        val result = mutableMapOf<BuildInfoKey, ApiResult>()

        result[BuildInfoKey.NAME] = try {
                // A non-blank string or non-empty list becomes a Value, null becomes Network, and
                // any other type is stringified; for example, a name of "" yields Network.
                when (val data: Any? = adapter.name) {
                is String -> if (data.isNotBlank()) ApiResult.Value(data) else ApiResult.ErrorResult.Network
                is List<*> -> if (data.isNotEmpty()) ApiResult.Value(data) else ApiResult.ErrorResult.Network
                else -> data?.let { ApiResult.Value(it.toString()) } ?: ApiResult.ErrorResult.Network
            }
        } catch (_: SecurityException) {
            // A permission denied at read time maps to Timeout, the same result provideMap gives
            // when the permission check fails.
            ApiResult.ErrorResult.Timeout
        } catch (e: Exception) {
            // Any other failure is logged and reported as Network, and collection continues with
            // the next key.
            ThreeDsLogger.instance.logException(Application.IdcilIvg(""), e)
            ApiResult.ErrorResult.Network
        }

        result[BuildInfoKey.ADDRESS] = try {
            when (val data: Any? = adapter.address) {
                is String -> if (data.isNotBlank()) ApiResult.Value(data) else ApiResult.ErrorResult.Network
                is List<*> -> if (data.isNotEmpty()) ApiResult.Value(data) else ApiResult.ErrorResult.Network
                else -> data?.let { ApiResult.Value(it.toString()) } ?: ApiResult.ErrorResult.Network
            }
        } catch (_: SecurityException) {
            ApiResult.ErrorResult.Timeout
        } catch (e: Exception) {
            ThreeDsLogger.instance.logException(Application.IdcilIvg(""), e)
            ApiResult.ErrorResult.Network
        }

        result[BuildInfoKey.BONDED_DEVICES] = try {
            // Each bonded device is turned into its string form; an empty set gives an empty list
            // and a null set gives null, and both become Network.
            val data: Any? = adapter.bondedDevices?.mapNotNull { it.toString() }
            when (data) {
                is String -> if (data.isNotBlank()) ApiResult.Value(data) else ApiResult.ErrorResult.Network
                is List<*> -> if (data.isNotEmpty()) ApiResult.Value(data) else ApiResult.ErrorResult.Network
                else -> data?.let { ApiResult.Value(it.toString()) } ?: ApiResult.ErrorResult.Network
            }
        } catch (_: SecurityException) {
            ApiResult.ErrorResult.Timeout
        } catch (e: Exception) {
            ThreeDsLogger.instance.logException(Application.IdcilIvg(""), e)

            ApiResult.ErrorResult.Network
        }

        result[BuildInfoKey.ENABLED] = try {
            // isEnabled is a Boolean, so it always reaches the else branch and yields "true" or
            // "false".
            when (val data: Any? = adapter.isEnabled) {
                is String -> if (data.isNotBlank()) ApiResult.Value(data) else ApiResult.ErrorResult.Network
                is List<*> -> if (data.isNotEmpty()) ApiResult.Value(data) else ApiResult.ErrorResult.Network
                else -> ApiResult.Value(data.toString())
            }
        } catch (_: SecurityException) {
            ApiResult.ErrorResult.Timeout
        } catch (e: Exception) {
            ThreeDsLogger.instance.logException(Application.IdcilIvg(""), e)
            ApiResult.ErrorResult.Network
        }

        // Device aliases are only read on API level 30 (R) or higher; older systems get Unknown
        // without touching the adapter.
        result[BuildInfoKey.ALIASES] = if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
            try {
                // mapNotNull drops devices without an alias, so if no bonded device has one the
                // list is empty and the result is Network.
                val data: Any? = adapter.bondedDevices.mapNotNull { it.alias }
                when (data) {
                    is String -> if (data.isNotBlank()) ApiResult.Value(data) else ApiResult.ErrorResult.Network
                    is List<*> -> if (data.isNotEmpty()) ApiResult.Value(data) else ApiResult.ErrorResult.Network
                    else -> ApiResult.Value(data.toString())
                }
            } catch (_: SecurityException) {
                ApiResult.ErrorResult.Timeout
            } catch (e: Exception) {
                ThreeDsLogger.instance.logException(Application.IdcilIvg(""), e)
                ApiResult.ErrorResult.Network
            }
        } else {
            ApiResult.ErrorResult.Unknown
        }

        return result
    }

    override fun provideMap(context: Context): Map<BuildInfoKey, ApiResult> {
        // The permission check happens before the system service lookup, so without permission the
        // adapter is never obtained.
        return if (context.hasAnyPermission(Application.IdcilIvg(""))) {
            val adapter = (context.getSystemService(Application.IdcilIvg("")) as? BluetoothManager)?.adapter
            // A null adapter, or a service that is not a BluetoothManager, yields Unknown for
            // every key.
            adapter?.let { collectAdapterInfo(it) } ?: getKeys().associateWithTo(mutableMapOf()) { ApiResult.ErrorResult.Unknown }
        } else {
            getKeys().associateWithTo(mutableMapOf()) { ApiResult.ErrorResult.Timeout }
        }
    }
}
