// Stand-in for Google Play services Maps under its shrunk name ng0.d_2 (Marker): a marker's position and icon.
package ng0

import com.google.android.gms.maps.model.LatLng

class d_2(private val position: LatLng) {
    var icon: Int = 0
        private set

    /** getPosition */
    fun a(): LatLng = position

    /** setIcon */
    fun b(descriptor: c_2.Descriptor) {
        icon = descriptor.resourceId
    }
}
