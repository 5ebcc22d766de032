/*
 * Builds a map of Wi-Fi connection details and radio capability flags from WifiManager for a
 * DeviceInfoProvider. provideMap checks permissions and gets the system service, then hands off to
 * collectWifiFeatures. collectWifiFeatures reads each value and turns it into a DeviceInfoValue
 * through the private toDeviceInfoValue extension. When permission or the service is missing,
 * every key from getFeatureKeys gets the same absent marker instead.
 */
package com.garvatro.threedsobfuscation

import android.annotation.SuppressLint
import android.content.Context
import android.net.wifi.WifiManager
import android.os.Build
import com.garvatro.threeds.Application

class WifiFeatureCollector : DeviceInfoProvider {

    /**
     * Keys used only for the fallback maps in provideMap. collectWifiFeatures writes these eleven
     * plus three more (the 6 GHz band and the two Passpoint keys), so a fallback map has fewer
     * entries than a collected one.
     */
    public fun getFeatureKeys(): List<DeviceInfoKey> = listOf(
        DeviceInfoKey.MAC_ADDRESS,
        DeviceInfoKey.BSSID,
        DeviceInfoKey.SSID,
        DeviceInfoKey.NETWORK_ID,
        DeviceInfoKey.IS_SCAN_ALWAYS_AVAILABLE,
        DeviceInfoKey.IS_5GHZ_BAND_SUPPORTED,
        DeviceInfoKey.IS_RTT_SUPPORTED,
        DeviceInfoKey.ENHANCED_POWER_REPORTING_SUPPORTED,
        DeviceInfoKey.IS_P2P_SUPPORTED,
        DeviceInfoKey.PREFERRED_NETWORK_OFFLOAD_SUPPORTED,
        DeviceInfoKey.IS_TDLS_SUPPORTED
    )

    override fun provideMap(
        context: Context
    ): Map<DeviceInfoKey, DeviceInfoValue> =
        if (context.hasAnyPermission(Application.IdcilIvg(""))) {
            context.applicationContext.getSystemService(Application.IdcilIvg(""))
                .castOrNull<WifiManager>()?.let { collectWifiFeatures(context, it) }
                ?: getFeatureKeys()
                    .associateWith { DeviceInfoValue.AbsentValue.UnsupportedValue }
        } else {
            getFeatureKeys().associateWith { DeviceInfoValue.AbsentValue.FailedValue }
        }

    @SuppressLint("HardwareIds", "MissingPermission")
    fun collectWifiFeatures(
        context: Context,
        wifiManager: WifiManager
    ): Map<DeviceInfoKey, DeviceInfoValue> {

        val map = mutableMapOf<DeviceInfoKey, DeviceInfoValue>()

        // Read once here and may be null; in that case the four connection fields below become
        // EmptyValue through the null branch of toDeviceInfoValue.
        val connectionInfo = wifiManager.connectionInfo

        map[DeviceInfoKey.MAC_ADDRESS] = connectionInfo?.macAddress.toDeviceInfoValue()
        map[DeviceInfoKey.BSSID] = connectionInfo?.bssid.toDeviceInfoValue()
        map[DeviceInfoKey.SSID] = connectionInfo?.ssid.toDeviceInfoValue()
        map[DeviceInfoKey.NETWORK_ID] = connectionInfo?.networkId.toDeviceInfoValue()

        // Booleans are stored as PresentValue text, so false becomes PresentValue("false") rather
        // than an absent value.
        map[DeviceInfoKey.IS_5GHZ_BAND_SUPPORTED] =
            wifiManager.is5GHzBandSupported.toDeviceInfoValue()

        // From API 28, RTT support comes from a package manager feature check; older releases use
        // the WifiManager property instead.
        val isRttSupportedInternal = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            context.packageManager.hasSystemFeature(Application.IdcilIvg(""))
        } else {
            @Suppress("DEPRECATION")
            wifiManager.isDeviceToApRttSupported
        }
        map[DeviceInfoKey.IS_RTT_SUPPORTED] = isRttSupportedInternal.toDeviceInfoValue()

        map[DeviceInfoKey.ENHANCED_POWER_REPORTING_SUPPORTED] =
            wifiManager.isEnhancedPowerReportingSupported.toDeviceInfoValue()

        map[DeviceInfoKey.IS_P2P_SUPPORTED] = wifiManager.isP2pSupported.toDeviceInfoValue()

        map[DeviceInfoKey.PREFERRED_NETWORK_OFFLOAD_SUPPORTED] =
            wifiManager.isPreferredNetworkOffloadSupported.toDeviceInfoValue()

        map[DeviceInfoKey.IS_SCAN_ALWAYS_AVAILABLE] =
            wifiManager.isScanAlwaysAvailable.toDeviceInfoValue()

        map[DeviceInfoKey.IS_TDLS_SUPPORTED] = wifiManager.isTdlsSupported.toDeviceInfoValue()

        // Below API 30 the 6 GHz flag is not queried and is recorded as UnsupportedValue.
        map[DeviceInfoKey.IS_6GHZ_BAND_SUPPORTED] = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            wifiManager.is6GHzBandSupported.toDeviceInfoValue()
        } else {
            DeviceInfoValue.AbsentValue.UnsupportedValue
        }

        map[DeviceInfoKey.PASSPOINT_FQDN] = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Passpoint fields are read only from API 29; here connectionInfo is fetched again
            // rather than taken from the local value above.
            wifiManager.connectionInfo.passpointFqdn.toDeviceInfoValue()
        } else {
            DeviceInfoValue.AbsentValue.UnsupportedValue
        }

        map[DeviceInfoKey.PASSPOINT_PROVIDER_FRIENDLY_NAME] =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                wifiManager.connectionInfo.passpointProviderFriendlyName.toDeviceInfoValue()
            } else {
                DeviceInfoValue.AbsentValue.UnsupportedValue
            }

        return map
    }

    // Null, blank strings and empty lists count as empty values.
    private fun Any?.toDeviceInfoValue(): DeviceInfoValue {
        return when {
            this is String -> {
                if (!this.isBlank()) {
                    DeviceInfoValue.PresentValue(this)
                } else {
                    DeviceInfoValue.AbsentValue.EmptyValue
                }
            }

            // Non-empty lists are kept as the list itself. Other non-null values, such as a
            // networkId of -1, are stored as their toString text "-1".
            this is List<*> -> {
                if (this.isNotEmpty()) {
                    DeviceInfoValue.PresentValue(this)
                } else {
                    DeviceInfoValue.AbsentValue.EmptyValue
                }
            }

            this != null -> DeviceInfoValue.PresentValue(this.toString())
            else -> DeviceInfoValue.AbsentValue.EmptyValue
        }
    }
}
