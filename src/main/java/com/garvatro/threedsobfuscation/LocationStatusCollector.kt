/*
 * Fills the GPS and network location keys only when location can't be read; if the permission
 * check passes and a LocationManager is obtained, the map comes back empty.
 */
package com.garvatro.threedsobfuscation

import android.annotation.SuppressLint
import android.content.Context
import android.location.LocationManager
import com.garvatro.threeds.Application

internal class LocationStatusCollector : ResourceMapProvider {

    @SuppressLint("MissingPermission")
    override fun provideMap(context: Context): Map<BuildInfoKey, ApiResult> {
        val map = mutableMapOf<BuildInfoKey, ApiResult>()
        val result: ApiResult
        if (hasAnyPermission(context, Application.IdcilIvg(""), Application.IdcilIvg(""))) {
            val locationManager = context.getSystemService(Application.IdcilIvg("")) as? LocationManager
            // Entries are only reported when location access is missing or unavailable
            if (locationManager != null) {
                return map
            }
            // The permission check passed but no LocationManager was returned, so both keys get
            // Unavailable.
            result = ApiResult.ErrorResult.Unavailable
        } else {
            // The permission check failed, so both keys get Timeout.
            result = ApiResult.ErrorResult.Timeout
        }
        map[BuildInfoKey.locationGps] = result
        map[BuildInfoKey.locationNetwork] = result
        return map
    }
}
