// Stand-in for Google Play services Maps under its shrunk name ng0.e_2 (MarkerOptions).
package ng0

import com.google.android.gms.maps.model.LatLng

class e_2 {
    var position: LatLng = LatLng(0.0, 0.0)
        private set

    /** position */
    fun e2(latLng: LatLng): e_2 = apply { position = latLng }
}
