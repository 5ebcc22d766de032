/*
 * Receives location updates; handling disabled location services is optional and does nothing by
 * default.
 */
package app.location3

import android.location.Location

interface LocationListener {
    fun onLocationServicesNotEnabled(exception: Exception? = null) {
        // default empty implementation
    }

    fun onLocationChanged(location: Location)
}
