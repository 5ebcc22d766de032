/*
 * Relay that wraps each incoming location result or availability change in a
 * LocationResultNotifier or LocationAvailabilityNotifier and passes it to its holder's c method.
 * FusedLocationManager creates one relay per callback key and calls release when that key is
 * removed.
 */
package location.internal;

import com.google.android.gms.common.api.internal.j_2;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationResult;

import location2.CallResponse;
import location2.ConversationRepository;

final class LocationCallbackRelay extends CallResponse {
	private final j_2<ConversationRepository> listenerHolder;

	LocationCallbackRelay(j_2<ConversationRepository> listenerHolder) {
		this.listenerHolder = listenerHolder;
	}

	@Override
	public final void onLocationResult(LocationResult locationResult) {
		this.listenerHolder.c(new LocationResultNotifier(this, locationResult));
	}

	@Override
	public final void onLocationAvailability(LocationAvailability locationAvailability) {
		this.listenerHolder.c(new LocationAvailabilityNotifier(this, locationAvailability));
	}

	/**
	 * release is synchronized, unlike the two delivery methods, so concurrent release calls on one
	 * relay run one at a time.
	 */
	public final synchronized void release() {
		this.listenerHolder.a();
	}
}
