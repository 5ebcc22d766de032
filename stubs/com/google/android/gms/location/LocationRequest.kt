// Stand-in for Play services location (com.google.android.gms:play-services-location), which is not
// served: how often updates are asked for.
package com.google.android.gms.location

class LocationRequest {
    val intervalMillis: Long = 0
}
