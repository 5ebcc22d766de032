/*
 * Base for the location operations that FusedLocationApiImpl builds; it makes the failing Status
 * itself serve as the failure result.
 */
package location.internal;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.i_2;

import location2.LocationTaskApiCall;

abstract class LocationApiOperation extends LocationTaskApiCall {
	public LocationApiOperation(GoogleApiClient googleApiClient) {
		super(googleApiClient);
	}

	/**
	 * Returning the Status unchanged means callers see the failure's own status as the operation's
	 * result.
	 */
	@Override
	public final i_2 createFailedResult(Status status) {
		return status;
	}
}
