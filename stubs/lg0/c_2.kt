// Stand-in for Google Play services Maps (play-services-maps) under its shrunk name lg0.c_2 (GoogleMap): keeps the markers, camera and listeners; draws nothing.
package lg0

import com.google.android.gms.maps.model.LatLng
import ng0.d_2
import ng0.e_2

class c_2 {
    /** The map's click listener (OnMapClickListener). */
    fun interface a_2 { fun b(latLng: LatLng) }

    /** The marker click listener (OnMarkerClickListener); true consumes the click. */
    fun interface b_2 { fun a(marker: d_2): Boolean }

    private val uiSettings = j_2()
    val markers = mutableListOf<d_2>()
    var cameraTarget: LatLng? = null
        private set
    var zoom: Float = 0f
        private set
    var myLocationEnabled = false
        private set
    private var mapClickListener: a_2? = null
    private var markerClickListener: b_2? = null

    /** addMarker */
    fun a(options: e_2): d_2 = d_2(options.position).also { markers.add(it) }

    /** moveCamera */
    fun b(update: lg0.a_2) {
        cameraTarget = update.target
        update.zoom?.let { zoom = it }
    }

    /** getUiSettings */
    fun e(): j_2 = uiSettings

    /** setMinZoomPreference */
    fun g(minZoom: Float) {
        if (zoom < minZoom) zoom = minZoom
    }

    /** setMyLocationEnabled */
    fun h(enabled: Boolean) {
        myLocationEnabled = enabled
    }

    /** setOnMapClickListener */
    fun i(listener: a_2?) {
        mapClickListener = listener
    }

    /** setOnMarkerClickListener */
    fun j(listener: b_2?) {
        markerClickListener = listener
    }
}
