// Stand-in for Play services location (com.google.android.gms:play-services-location), which is not
// served: the settings check, read from Android's LocationManager. Location turned off fails with a
// ResolvableApiException (status 6, RESOLUTION_REQUIRED), as the library reports it.
package com.google.android.gms.location

import android.content.Context
import android.location.LocationManager
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.tasks.Task

class SettingsClient internal constructor(private val context: Context) {
    fun checkLocationSettings(request: LocationSettingsRequest): Task<LocationSettingsResponse> {
        val manager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        return if (manager.isLocationEnabled) {
            Task.succeeded(LocationSettingsResponse(LocationSettingsStates(true)))
        } else {
            Task.failed(ResolvableApiException(6, "Location is turned off"))
        }
    }
}
