/*
 * Builds a map of device attributes keyed by DeviceInfoKey from Build constants, the Context's
 * resources and package name, the default time zone and the network interfaces. provideMap gathers
 * raw values, some plain strings and some possibly null, and converts every entry into a
 * DeviceInfoValue at the end. fetchLocalIpAddress supplies the IP entry and reports exceptions as
 * absent values instead of throwing.
 */
package com.garvatro.threedsobfuscation

import android.content.Context
import android.os.Build
import androidx.core.os.ConfigurationCompat
import com.garvatro.threeds.Application
import com.garvatro.threedsobfuscation.DeviceInfoKey.APP_PACKAGE
import com.garvatro.threedsobfuscation.DeviceInfoKey.DEVICE_MODEL
import com.garvatro.threedsobfuscation.DeviceInfoKey.IP_ADDRESS
import com.garvatro.threedsobfuscation.DeviceInfoKey.LOCALE
import com.garvatro.threedsobfuscation.DeviceInfoKey.OS_RELEASE
import com.garvatro.threedsobfuscation.DeviceInfoKey.PLATFORM
import com.garvatro.threedsobfuscation.DeviceInfoKey.SCREEN_SIZE
import com.garvatro.threedsobfuscation.DeviceInfoKey.SDK_VERSION_INFO
import com.garvatro.threedsobfuscation.DeviceInfoKey.TIMEZONE_OFFSET
import java.net.Inet4Address
import java.net.NetworkInterface
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit

/**
 * Implementation of [DeviceInfoProvider] that collects device information.
 */
class DeviceInfoCollector internal constructor(
    val locale: Locale
) : DeviceInfoProvider {

    /**
     * The timezone entry uses the raw offset, which ignores daylight saving: a rawOffset of
     * -18000000 ms becomes -300 minutes, stored as the string "-300".
     */
    override fun provideMap(context: Context): Map<DeviceInfoKey, DeviceInfoValue> {
        // Entries whose raw value is already a DeviceInfoValue, such as the IP address, are kept
        // as they are; the rest go through DeviceInfoValue from, so the screen size, which is null
        // when resources or displayMetrics are null, is also converted.
        return mapOf(
            PLATFORM to Application.decodeString(""),
            DEVICE_MODEL to "${Build.MANUFACTURER} ${Build.MODEL}",
            SDK_VERSION_INFO to "${Application.decodeString("")}${Build.VERSION.SDK_INT} ${Build.VERSION.RELEASE}${Application.decodeString("")}${Build.VERSION.SDK_INT}",
            OS_RELEASE to Build.VERSION.RELEASE,
            LOCALE to (locale ?: ConfigurationCompat.getLocales(context.resources.configuration).get(0)
                ?: Locale.getDefault()).toString(),
            TIMEZONE_OFFSET to TimeUnit.MILLISECONDS.toMinutes(
                TimeZone.getDefault().rawOffset.toLong(),
            ).toString(),
            SCREEN_SIZE to context.resources?.displayMetrics?.run {
                "${widthPixels}${heightPixels}"
            },
            IP_ADDRESS to fetchLocalIpAddress(),
            APP_PACKAGE to context.packageName,
        ).mapValues { it.value as? DeviceInfoValue ?: (DeviceInfoValue from it.value) }
    }

    /**
     * Retrieves the local IP address of the device.
     *
     * This function iterates through all network interfaces and their associated IP addresses
     * to find a valid, non-loopback IPv4 address.
     *
     * @return A [DeviceInfoValue] containing the local IP address, or an appropriate AbsentValue if it cannot be retrieved.
     */
    fun fetchLocalIpAddress(): DeviceInfoValue {
        // Exceptions during interface enumeration are turned into absent values here, so
        // provideMap needs no handling of its own for the IP entry.
        try {
            val networkInterfaces = NetworkInterface.getNetworkInterfaces()
            // getNetworkInterfaces may return null when no interfaces exist; comparing with true
            // ends the loop in that case.
            while (networkInterfaces?.hasMoreElements() == true) {
                val ni = networkInterfaces.nextElement()
                val en = ni?.inetAddresses

                while (en?.hasMoreElements() == true) {
                    val inetAddress = en.nextElement()
                    // Loopback and IPv6 addresses are skipped; the first matching address in
                    // enumeration order wins, even if later interfaces have others.
                    if (!inetAddress.isLoopbackAddress && inetAddress is Inet4Address) {
                        val hostAddress = inetAddress.hostAddress
                        // Returns at once even when the address is blank, passing null to from
                        // rather than searching further.
                        return DeviceInfoValue.from(
                            hostAddress?.takeIf { it.isNotBlank() }
                        )
                    }
                }
            }
        } catch (e: SecurityException) {
            // Caught ahead of the general Exception handler, so a denied lookup yields FailedValue
            // without being logged.
            return DeviceInfoValue.AbsentValue.FailedValue
        } catch (e: Exception) {
            // Any other exception is logged and falls through to the EmptyValue return below.
            Logger.instance.logException(
                Application.decodeString(""),
                e
            )
        }
        // Also reached when no interface has a non-loopback IPv4 address.
        return DeviceInfoValue.AbsentValue.EmptyValue
    }
}
