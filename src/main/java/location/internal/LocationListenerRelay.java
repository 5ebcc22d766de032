/*
 * Relay for LocationListener registrations that wraps each location in a LocationNotifier for its
 * holder's c method, and FusedLocationManager calls release on removal. Both methods synchronize
 * on the relay, so a delivery and a release never run at the same time.
 */
package location.internal;

import android.location.Location;

import com.google.android.gms.common.api.internal.j_2;

import location2.LocationListener;
import location2.LocationListenerStub;

final class LocationListenerRelay extends LocationListenerStub {
	private final j_2<LocationListener> listenerHolder;

	LocationListenerRelay(j_2<LocationListener> listenerHolder) {
		this.listenerHolder = listenerHolder;
	}

	@Override
	public final synchronized void onLocationChanged(Location location) {
		this.listenerHolder.c(new LocationNotifier(this, location));
	}

	public final synchronized void release() {
		this.listenerHolder.a();
	}
}
