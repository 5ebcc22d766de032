package geolocation

import android.location.Location

/** Told of a fetched location, or that none could be had (with the cause when it can be resolved). */
interface LocationListener {
    fun onLocation(locationFetched: Location)

    fun onFailure(exception: Exception? = null) {}
}
