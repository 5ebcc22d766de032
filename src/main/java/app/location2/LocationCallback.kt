/*
 * Receives location updates; the services-disabled callback is optional, with an empty default.
 */
package app.location2

import android.location.Location

interface LocationCallback {
    fun onLocationServicesNotEnabled(exception: Exception? = null) {}
    fun onLocationChanged(location: Location)
}
