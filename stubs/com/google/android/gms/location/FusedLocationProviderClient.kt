// Stand-in for Play services location (com.google.android.gms:play-services-location), which is not
// served: the fused provider, done on Android's LocationManager with its enabled providers.
package com.google.android.gms.location

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Looper
import com.google.android.gms.tasks.Task

@SuppressLint("MissingPermission")
class FusedLocationProviderClient internal constructor(context: Context) {
    private val manager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    private val listeners = mutableMapOf<LocationCallback, LocationListener>()

    /** The newest of the last known locations of the enabled providers, or null when none is known. */
    val lastLocation: Task<Location?>
        get() = Task.succeeded(
            manager.getProviders(true).mapNotNull { manager.getLastKnownLocation(it) }.maxByOrNull { it.time }
        )

    /** Updates of the best enabled provider (GPS, else network, else any) go to [callback] on [looper]; with none enabled, it hears that location is unavailable. */
    fun requestLocationUpdates(request: LocationRequest, callback: LocationCallback, looper: Looper): Task<Void?> {
        val providers = manager.getProviders(true) - LocationManager.PASSIVE_PROVIDER
        val provider = listOf(LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER).firstOrNull { it in providers }
            ?: providers.firstOrNull()
        if (provider == null) {
            callback.onLocationAvailability(LocationAvailability(false))
            return Task.succeeded(null)
        }
        val listener = LocationListener { callback.onLocationResult(LocationResult(listOf(it))) }
        listeners[callback] = listener
        manager.requestLocationUpdates(provider, request.intervalMillis, 0f, listener, looper)
        return Task.succeeded(null)
    }

    fun removeLocationUpdates(callback: LocationCallback): Task<Void?> {
        listeners.remove(callback)?.let { manager.removeUpdates(it) }
        return Task.succeeded(null)
    }
}
