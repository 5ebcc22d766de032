package com.garvatro.threedsobfuscation

import android.content.Context

/**
 * Collects one group of device properties.
 */
interface DeviceInfoProvider {
    fun provideMap(context: Context): Map<DeviceInfoKey, DeviceInfoValue>
}
