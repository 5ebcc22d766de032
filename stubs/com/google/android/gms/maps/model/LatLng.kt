// Stand-in for Google Play services Maps (com.google.android.gms:play-services-maps): LatLng.
package com.google.android.gms.maps.model

import java.io.Serializable

/** A point on the earth, in degrees. */
data class LatLng(@JvmField val latitude: Double, @JvmField val longitude: Double) : Serializable
