// Stand-in for MercadoLibre's device SDK: the shared instance (c) and the device fingerprint it sends (b).
package com.mercadolibre.android.device.sdk

import android.os.Build
import java.security.MessageDigest

object DeviceSDK {
    fun c(): DeviceSDK = this

    /** The same device always gives the same fingerprint: a hash of what the build says about it. */
    fun b(): String {
        val device = listOf(Build.MANUFACTURER, Build.MODEL, Build.FINGERPRINT, Build.VERSION.SDK_INT).joinToString("|")
        return MessageDigest.getInstance("SHA-256").digest(device.toByteArray()).joinToString("") { "%02x".format(it) }
    }
}
