/*
 * Reads the device position through the fused location provider and reports it to analytics,
 * keeping the most recent fix in lastLocation. trackLocation picks a path from the permission
 * state and the cache: missing permission clears the cache, a cached fix can be reused, and
 * otherwise the provider's last location is fetched, with a one-off fresh fix requested when that
 * is null. Each path ends in trackNewLocationIfNeeded, which compares the incoming fix with the
 * cache, so the cache is written only after that call. When the provider reports location
 * unavailable, the system location settings are checked and any failure is passed to the listener.
 */
package app.location

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.provider.Settings
import analytics.AnalyticsTracker
import analytics.SourceName
import app.analytics.location.LocationCoordinate as ActionEventContext
import app.analytics.location.LocationEvent as AnalyticsEvent
import androidx.core.content.ContextCompat
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationAvailability
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import geolocation.LocationListener
import org.koin.core.context.GlobalContext
import session.SessionPreferences

/**
 * The provider client falls back to the default one for the context. The tracker and preferences
 * are resolved from Koin's global context, so Koin must be started before construction unless both
 * are passed in.
 */
open class LocationTracker(
    private val context: Context,
    fusedLocationProviderClient: FusedLocationProviderClient? = null,
    private val trackingService: AnalyticsTracker = GlobalContext.get().get(),
    private val appPreferences: SessionPreferences = GlobalContext.get().get(),
) : Analytics {

    private val fusedLocationClient =
        fusedLocationProviderClient ?: LocationServices.getFusedLocationProviderClient(context)

    /**
     * Cache of the latest fix; null means none was obtained yet or permission is missing.
     * trackNewLocationIfNeeded reads it as the previous position.
     */
    var lastLocation: Location? = null

    override fun openLocationSettings(context: Context?) {
        val openLocationSettings = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
        // Does nothing when context is null.
        context?.startActivity(openLocationSettings)
    }

    override fun trackLocationServicesNotEnabled(context: Context?) {
        trackingService.trackAction(AnalyticsEvent.LocationServicesNotEnabled)
    }

    @SuppressLint("MissingPermission")
    override fun trackLocation(source: SourceName, useLastLocation: Boolean, listener: LocationListener?) {
        val hasPermission = hasLocationPermission()
        // Clearing the cache first sends trackNewLocationIfNeeded into its all-null branch, which
        // sets both coordinate properties to null and tracks no event.
        if (!hasPermission) {
            lastLocation = null
            trackNewLocationIfNeeded(source)
        } else if (useLastLocation && lastLocation != null) {
            // No provider call here: the cached coordinates are re-sent as properties and as a
            // DeviceLocation event, and the listener is not called on this path.
            trackNewLocationIfNeeded(source)
        } else {
            // Runs asynchronously; location is null when the provider has no fix.
            fusedLocationClient.lastLocation.addOnSuccessListener { location: Location? ->
                trackNewLocationIfNeeded(source, location)
                // Written after tracking so the comparison above still sees the old cache.
                lastLocation = location
                if (lastLocation == null) {
                    // No cached location yet: request a fresh one
                    requestLocationUpdates(
                        listener ?: object : LocationListener {
                            override fun onLocation(locationFetched: Location) {
                                trackNewLocationIfNeeded(source, locationFetched)
                                lastLocation = locationFetched
                            }
                        }
                    )
                } else {
                    // Non-null because it was just checked; the listener only hears of a cached
                    // fix here.
                    listener?.onLocation(lastLocation!!)
                }
            }
        }
    }

    /**
     * True when either fine or coarse location is granted; coarse is checked only if fine is
     * denied.
     */
    protected open fun hasLocationPermission(): Boolean {
        val fineLocationPermission = Manifest.permission.ACCESS_FINE_LOCATION
        var permissionStatus = ContextCompat.checkSelfPermission(context, fineLocationPermission)

        if (permissionStatus != PackageManager.PERMISSION_GRANTED) {
            val coarseLocationPermission = Manifest.permission.ACCESS_COARSE_LOCATION
            permissionStatus = ContextCompat.checkSelfPermission(context, coarseLocationPermission)

            if (permissionStatus != PackageManager.PERMISSION_GRANTED) {
                return false
            }
        }

        return true
    }

    @SuppressLint("MissingPermission")
    open fun requestLocationUpdates(locationListener: LocationListener) {
        // A default request; the callback below removes itself on the first result or
        // unavailability, so at most one fix is delivered.
        val locationRequest = LocationRequest()

        val mLocationCallback: LocationCallback = object : LocationCallback() {

            override fun onLocationAvailability(locationAvailability: LocationAvailability) {
                // Location reported available is followed by a result, which ends the request;
                // reported unavailable, the request ends here.
                if (!locationAvailability.isLocationAvailable) {
                    // Removed before the settings check so no further callbacks arrive for this
                    // request.
                    fusedLocationClient.removeLocationUpdates(this)
                    checkLocationSettings(locationListener)
                }
            }

            override fun onLocationResult(locationResult: LocationResult) {
                // Removing first makes the request one-shot; a result without a last location ends
                // it without notifying the listener.
                fusedLocationClient.removeLocationUpdates(this)
                locationResult.lastLocation?.let { location ->
                    // The default listener compares with the old cache, so it is set after.
                    locationListener.onLocation(location)
                    lastLocation = location
                }
            }
        }

        // Callbacks are delivered on the main thread.
        this.fusedLocationClient.requestLocationUpdates(
            locationRequest,
            mLocationCallback,
            context.mainLooper
        )
    }

    /**
     * The settings request has no location requests added. Failures go to handleSettingsFailure; a
     * success whose states are missing or report no location present yields onFailure() with no
     * argument.
     */
    private fun checkLocationSettings(listener: LocationListener?) {
        val settingsClient = LocationServices.getSettingsClient(context)
        val builder = LocationSettingsRequest.Builder()
        val task = settingsClient.checkLocationSettings(builder.build())

        task.addOnFailureListener { exception ->
            handleSettingsFailure(listener, exception)
        }
        task.addOnSuccessListener { locationSettingsResponse ->
            val locationSettingsStates = locationSettingsResponse.locationSettingsStates
            if (locationSettingsStates?.isLocationPresent != true) {
                listener?.onFailure()
            }
        }
    }

    private fun handleSettingsFailure(listener: LocationListener?, exception: Exception) {
        // Other exception types, or a null listener, are dropped without notice; the listener
        // receives the resolvable exception so the caller can start its resolution.
        if (exception is ResolvableApiException && listener != null) {
            // Location settings are not satisfied, but this can be resolved
            listener.onFailure(exception)
        }
    }

    /**
     * Branches on whether the new fix and the cache exist. Only the both-null case skips the
     * DeviceLocation event; a null location means the cached fix is reported instead.
     */
    fun trackNewLocationIfNeeded(source: SourceName, location: Location? = null) {
        val currentUser = appPreferences.currentUser

        if (location == null && lastLocation == null) {
            // Clears the coordinate properties so later events carry no stale position.
            trackingService.addProperty(ActionEventContext.LocationLatitude(null))
            trackingService.addProperty(ActionEventContext.LocationLongitude(null))
        } else if (location == null && lastLocation != null) {
            trackingService.addProperty(ActionEventContext.LocationLatitude(lastLocation?.latitude))
            trackingService.addProperty(ActionEventContext.LocationLongitude(lastLocation?.longitude))
            trackingService.trackAction(
                AnalyticsEvent.DeviceLocation(
                    userId = currentUser?.id,
                    latitude = lastLocation?.latitude,
                    longitude = lastLocation?.longitude,
                    source = source
                )
            )
        } else if (location != null && lastLocation == null) {
            trackingService.addProperty(ActionEventContext.LocationLatitude(location.latitude))
            trackingService.addProperty(ActionEventContext.LocationLongitude(location.longitude))
            trackingService.trackAction(
                AnalyticsEvent.DeviceLocation(
                    userId = currentUser?.id,
                    latitude = location.latitude,
                    longitude = location.longitude,
                    source = source
                )
            )
        } else if (location != null && lastLocation != null) {
            // Location properties are only updated when the position changed
            if (location.latitude != lastLocation?.latitude || location.longitude != lastLocation?.longitude) {
                // With cache 52.1, 4.3 and new fix 52.1, 4.3 the properties stay untouched but the
                // event below is still tracked; a new fix of 52.2, 4.3 also updates both
                // properties.
                trackingService.addProperty(ActionEventContext.LocationLatitude(location.latitude))
                trackingService.addProperty(ActionEventContext.LocationLongitude(location.longitude))
            }
            trackingService.trackAction(
                AnalyticsEvent.DeviceLocation(
                    userId = currentUser?.id,
                    latitude = location.latitude,
                    longitude = location.longitude,
                    source = source
                )
            )
        }
    }
}
