// Stand-in for Google Play services Maps under its shrunk name lg0.b_2 (CameraUpdateFactory).
package lg0

import com.google.android.gms.maps.model.LatLng

object b_2 {
    /** newLatLng */
    @JvmStatic
    fun a(latLng: LatLng): a_2 = a_2(latLng, null)

    /** newLatLngZoom */
    @JvmStatic
    fun c(latLng: LatLng, zoom: Float): a_2 = a_2(latLng, zoom)
}
