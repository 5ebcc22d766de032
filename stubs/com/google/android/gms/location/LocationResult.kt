// Stand-in for Play services location (com.google.android.gms:play-services-location), which is not
// served: the locations of one update, oldest first.
package com.google.android.gms.location

import android.location.Location

class LocationResult(val locations: List<Location>) {
    val lastLocation: Location? get() = locations.lastOrNull()
}
