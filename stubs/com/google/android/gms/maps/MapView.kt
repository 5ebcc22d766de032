// Stand-in for Google Play services Maps (play-services-maps): MapView, a FrameLayout that hands its map (lg0.c_2) to getMapAsync once onCreate has run; it draws no tiles.
package com.google.android.gms.maps

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.widget.FrameLayout
import lg0.c_2

open class MapView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    private var map: c_2? = null
    private val pending = mutableListOf<OnMapReadyCallback>()

    fun onCreate(savedInstanceState: Bundle?) {
        map = c_2()
        pending.forEach { it.onMapReady(map!!) }
        pending.clear()
    }

    fun getMapAsync(callback: OnMapReadyCallback) {
        map?.let { callback.onMapReady(it) } ?: pending.add(callback)
    }

    fun onResume() {}

    fun onPause() {}

    fun onDestroy() {
        map = null
    }

    fun onLowMemory() {}

    fun onSaveInstanceState(outState: Bundle) {}
}
