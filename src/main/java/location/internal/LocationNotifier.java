/*
 * Carries one Location for LocationListenerRelay. Its a method casts its argument to
 * LocationListener and calls onLocationChanged with the stored location, and its b method does
 * nothing.
 */
package location.internal;

import android.location.Location;

import com.google.android.gms.common.api.internal.j_2;

import location2.LocationListener;

final class LocationNotifier implements j_2.b_2 {
	final Location location;

	LocationNotifier(LocationListenerRelay parent, Location location) {
		this.location = location;
	}

	@Override
	public final void a(Object obj) {
		((LocationListener) obj).onLocationChanged(this.location);
	}

	@Override
	public final void b() {
	}
}
