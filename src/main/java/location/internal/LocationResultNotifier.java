/*
 * Carries one LocationResult for LocationCallbackRelay. Its a method casts its argument to
 * ConversationRepository and calls onLocationResult with the stored result, and its b method does
 * nothing.
 */
package location.internal;

import com.google.android.gms.common.api.internal.j_2;
import com.google.android.gms.location.LocationResult;

import location2.ConversationRepository;

final class LocationResultNotifier implements j_2.b_2 {
	final LocationResult result;

	LocationResultNotifier(LocationCallbackRelay parent, LocationResult locationResult) {
		this.result = locationResult;
	}

	@Override
	public final void a(Object obj) {
		((ConversationRepository) obj).onLocationResult(this.result);
	}

	@Override
	public final void b() {
	}
}
