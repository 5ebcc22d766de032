// Stand-in for Play services location (com.google.android.gms:play-services-location), which is not
// served: what a caller of requestLocationUpdates hears.
package com.google.android.gms.location

abstract class LocationCallback {
    open fun onLocationResult(locationResult: LocationResult) {}

    open fun onLocationAvailability(locationAvailability: LocationAvailability) {}
}
