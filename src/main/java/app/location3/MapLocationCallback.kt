/*
 * Sends new locations to the map view and failures to analytics; the context and map are held only
 * weakly, so this callback does not keep them alive.
 */
package app.location3

import android.content.Context
import android.location.Location
import app.location.Analytics
import app.ui.layout.MapContract
import geolocation.LocationListener
import java.lang.ref.WeakReference

class MapLocationCallback(context: Context?, mapView: MapContract?) : LocationListener {

    private var mapViewRef: WeakReference<MapContract?> = WeakReference(mapView)
    private var contextRef: WeakReference<Context?> = WeakReference(context)

    /**
     * Any failure is tracked as location services not being enabled, and it is dropped once the
     * context has been collected.
     */
    override fun onFailure(exception: Exception?) {
        contextRef.get()?.also {
            Analytics.AnalyticsHolder.getInstance().trackLocationServicesNotEnabled(it)
        }
    }

    override fun onLocation(lastLocation: Location) {
        mapViewRef.get()?.also {
            it.updateLocation(lastLocation)
        }
    }
}
