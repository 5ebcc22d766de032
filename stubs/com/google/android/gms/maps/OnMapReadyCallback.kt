// Stand-in for Google Play services Maps (play-services-maps): OnMapReadyCallback.
package com.google.android.gms.maps

import lg0.c_2

fun interface OnMapReadyCallback {
    fun onMapReady(map: c_2)
}
