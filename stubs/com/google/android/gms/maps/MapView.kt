// Stand-in for Google Play services Maps (play-services-maps): MapView, a FrameLayout that hands its map (lg0.c_2) to getMapAsync's callback on the main thread, after the call returns and once onCreate has run; it draws no tiles.
package com.google.android.gms.maps

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.widget.FrameLayout
import lg0.c_2

open class MapView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    private var map: c_2? = null
    private val pending = mutableListOf<OnMapReadyCallback>()

    fun onCreate(savedInstanceState: Bundle?) {
        map = c_2()
        deliver()
    }

    fun getMapAsync(callback: OnMapReadyCallback) {
        pending.add(callback)
        deliver()
    }

    private fun deliver() = Handler(Looper.getMainLooper()).post {
        val ready = map ?: return@post
        pending.toList().also { pending.clear() }.forEach { it.onMapReady(ready) }
    }

    fun onResume() {}

    fun onPause() {}

    fun onDestroy() {
        map = null
    }

    fun onLowMemory() {}

    fun onSaveInstanceState(outState: Bundle) {}
}
