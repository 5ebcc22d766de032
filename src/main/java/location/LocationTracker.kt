/*
 * Reads the device location from the fused location provider and reports it to analytics as
 * coordinate properties and device-location events. requestLastUserLocation is the entry point: it
 * checks permission, may reuse the cached lastLocation, otherwise reads the provider's last known
 * location and, when that is null, falls back to a one-shot update request. lastLocation is shared
 * by every path, and trackLocation reads it to pick a branch, so each path reports before
 * overwriting it.
 */
package location

import analytics.AnalyticsTracker
import analytics.SourceName
import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import androidx.core.content.ContextCompat
import app.analytics.location.LocationCoordinate
import app.analytics.location.LocationEvent
import app.location2.LocationCallback
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationAvailability
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsResponse

/**
 * The provider client defaults to one built from context, so trackingService must be passed by
 * name when the client is omitted.
 */
class LocationTracker(
    private val context: Context,
    private val fusedLocationProviderClient: FusedLocationProviderClient =
        LocationServices.getFusedLocationProviderClient(context),
    private val trackingService: AnalyticsTracker
) : LocationRequester {

    /**
     * Cached location shared across requests; it is cleared when permission is missing, so old
     * coordinates are not reported later.
     */
    var lastLocation: Location? = null

    /**
     * Requests the last user location
     * @param userId the user identifier
     * @param source the source view
     * @param useCachedLocation if true and a location is cached, it only tracks analytics events with the last cached location
     */
    @SuppressLint("MissingPermission")
    override fun requestLastUserLocation(
        userId: String,
        source: SourceName,
        useCachedLocation: Boolean,
        callback: LocationCallback?
    ) {

        // Without fine or coarse permission, the cache is cleared first so trackLocation takes its
        // both-null branch: null coordinate properties, no event and no callback.
        if (!hasLocationPermission()) {
            // Force tracking with no "untrusted" coordinates
            lastLocation = null
            trackLocation(userId, source)
            return
        }

        // With a cached location, trackLocation gets null and reports the cached coordinates as
        // properties and an event; the callback is not invoked on this path.
        if (useCachedLocation && this.lastLocation != null) {
            // Early return, previously saved location has priority
            trackLocation(userId, source)
            return
        }

        fusedLocationProviderClient.lastLocation
            .addOnSuccessListener { lastLocation: Location? ->
                // Track last location
                trackLocation(userId, source, lastLocation)
                // The cache is written only after tracking so trackLocation compares against the
                // previous fix; a null result also clears the cache.
                this.lastLocation = lastLocation
                this.lastLocation
                    ?.also { callback?.onLocationChanged(it) }
                    ?: run {
                        // If last location is null and permission is ok, start requesting updates, client will get notified by the given callback
                        val callbackFromLocation: LocationCallback =
                            callback ?: (object : LocationCallback {
                                // Used only when no callback was given; with a caller's callback
                                // the update path reports nothing to analytics. It tracks before
                                // caching, so trackLocation sees the old value.
                                override fun onLocationChanged(lastLocation: Location) {
                                    trackLocation(userId, source, lastLocation)
                                    this@LocationTracker.lastLocation = lastLocation
                                }
                            })

                        requestLocationUpdates(
                            locationListener = callbackFromLocation
                        )
                    }
            }
    }

    private fun hasLocationPermission() = ContextCompat.checkSelfPermission(
        context,
        Manifest.permission.ACCESS_FINE_LOCATION
    ) == PackageManager.PERMISSION_GRANTED ||
        ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.ACCESS_COARSE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED

    /**
     * The settings request has no location requests added; a failure goes to onSettingsFailure,
     * and a success with missing or unusable states notifies the callback without an exception.
     */
    private fun checkLocationSettings(
        callback: LocationCallback?
    ) {
        LocationSettingsRequest.Builder().let {
            LocationServices.getSettingsClient(context).checkLocationSettings(
                it.build()
            )
        }.addOnFailureListener { exception ->
            onSettingsFailure(
                callback = callback,
                exception = exception
            )
        }.addOnSuccessListener { response: LocationSettingsResponse ->
            val settings = response.locationSettingsStates
            if (settings == null || !settings.isLocationUsable) {
                callback?.onLocationServicesNotEnabled()
            }
        }
    }

    /**
     * Only a ResolvableApiException reaches the callback so the caller can start the resolution;
     * other exceptions, or a null callback, are dropped.
     */
    private fun onSettingsFailure(callback: LocationCallback?, exception: Exception) {
        if (exception is ResolvableApiException && callback != null) {
            callback.onLocationServicesNotEnabled(exception)
        }
    }

    /**
     * Registers a request built with a default LocationRequest; results arrive on the main looper,
     * and the listener also receives location-services-disabled notices.
     */
    @SuppressLint("MissingPermission")
    fun requestLocationUpdates(
        locationListener: LocationCallback
    ) {
        fusedLocationProviderClient.requestLocationUpdates(
            LocationRequest(), object : com.google.android.gms.location.LocationCallback() {
                override fun onLocationResult(locationResult: LocationResult) {
                    // Updates are removed on the first result, so each call delivers at most one
                    // location; a result with no location ends silently.
                    this@LocationTracker.fusedLocationProviderClient.removeLocationUpdates(this)
                    val location = locationResult.lastLocation ?: return
                    // The default listener compares with the old cache, so it is set after.
                    locationListener.onLocationChanged(location)
                    this@LocationTracker.lastLocation = location
                }

                override fun onLocationAvailability(locationAvailability: LocationAvailability) {
                    // Location reported available is followed by a result, which ends the request.
                    // Let's check if location is disabled
                    if (!locationAvailability.isLocationAvailable) {
                        // Unavailability also ends the request, and the settings check then
                        // decides whether to tell the listener that location services are off.
                        this@LocationTracker.fusedLocationProviderClient.removeLocationUpdates(this)
                        checkLocationSettings(callback = locationListener)
                    }
                }
            },
            context.mainLooper
        )
    }

    /**
     * Chooses a branch from whether the given location and the cached lastLocation are null; the
     * cache is read here but never changed.
     */
    fun trackLocation(
        userId: String,
        source: SourceName,
        location: Location? = null
    ) {
        when {
            location == null && this.lastLocation == null -> {
                // Force tracking with no "trusted" coordinates
                trackingService.addProperty(LocationCoordinate.LocationLatitude(null))
                trackingService.addProperty(LocationCoordinate.LocationLongitude(null))
            }

            // No new fix but a cached one: the cached coordinates are reported as properties and
            // as an event.
            location == null && this.lastLocation != null -> {
                this@LocationTracker.lastLocation?.let {
                    trackingService.addProperty(LocationCoordinate.LocationLatitude(it.latitude))
                    trackingService.addProperty(LocationCoordinate.LocationLongitude(it.longitude))
                    // Now track changes with trusted coordinates
                    trackingService.trackAction(
                        LocationEvent.DeviceLocation(
                            source = source,
                            userId = userId,
                            latitude = it.latitude,
                            longitude = it.longitude
                        )
                    )
                }
            }

            // First fix with no cache: properties and event both use the new coordinates.
            location != null && lastLocation == null -> {
                trackingService.addProperty(LocationCoordinate.LocationLatitude(location.latitude))
                trackingService.addProperty(LocationCoordinate.LocationLongitude(location.longitude))
                // Now track changes with trusted coordinates
                trackingService.trackAction(
                    LocationEvent.DeviceLocation(
                        userId = userId,
                        latitude = location.latitude,
                        longitude = location.longitude,
                        source = source
                    )
                )
            }

            location != null && lastLocation != null -> {
                // Properties are rewritten only when coordinates differ; a fix at 40.0, -3.0 with
                // the same cached values leaves them alone, but the event below is still tracked.
                // Safe calls are needed because the mutable property cannot be smart-cast.
                if (!(location.latitude == lastLocation?.latitude && location.longitude == lastLocation?.longitude)) {
                    trackingService.addProperty(LocationCoordinate.LocationLatitude(location.latitude))
                    trackingService.addProperty(LocationCoordinate.LocationLongitude(location.longitude))
                }

                trackingService.trackAction(
                    LocationEvent.DeviceLocation(
                        userId = userId,
                        latitude = location.latitude,
                        longitude = location.longitude,
                        source = source
                    )
                )
            }
        }
    }
}
