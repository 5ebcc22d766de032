/*
 * Carries one LocationAvailability for LocationCallbackRelay. Its a method casts its argument to
 * ConversationRepository and calls onLocationAvailability with the stored value, and its b method
 * does nothing.
 */
package location.internal;

import com.google.android.gms.common.api.internal.j_2;
import com.google.android.gms.location.LocationAvailability;

import location2.ConversationRepository;

final class LocationAvailabilityNotifier implements j_2.b_2 {
	final LocationAvailability availability;

	LocationAvailabilityNotifier(LocationCallbackRelay parent, LocationAvailability locationAvailability) {
		this.availability = locationAvailability;
	}

	@Override
	public final void a(Object obj) {
		((ConversationRepository) obj).onLocationAvailability(this.availability);
	}

	@Override
	public final void b() {
	}
}
