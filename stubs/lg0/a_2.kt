// Stand-in for Google Play services Maps under its shrunk name lg0.a_2 (CameraUpdate): where the camera goes, and at what zoom if one is given.
package lg0

import com.google.android.gms.maps.model.LatLng

class a_2(val target: LatLng, val zoom: Float?)
