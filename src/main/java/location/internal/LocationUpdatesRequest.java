/*
 * Operation that registers a LocationListener when run. Its b method casts its argument to
 * LocationApiClient and calls requestLocationUpdates with three things: the stored request, the
 * value k_2.a builds from the listener, the LooperProvider looper and the name "LocationListener",
 * and a RemoveStatusCallback that passes the resulting Status back to this operation.
 */
package location.internal;

import android.os.RemoteException;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.a_2;
import com.google.android.gms.common.api.internal.k_2;
import com.google.android.gms.location.LocationRequest;

import location2.LocationListener;

final class LocationUpdatesRequest extends LocationApiOperation {
	final LocationListener listener;
	final LocationRequest request;

	LocationUpdatesRequest(FusedLocationApiImpl fusedLocationApiImpl, GoogleApiClient googleApiClient,
						   LocationRequest locationRequest, LocationListener locationListener) {
		super(googleApiClient);
		this.request = locationRequest;
		this.listener = locationListener;
	}

	@Override
	protected final void b(a_2.b_2 a) throws RemoteException {
		((LocationApiClient) a).requestLocationUpdates(this.request, k_2.a(this.listener,
				LooperProvider.getLooper(), LocationListener.class.getSimpleName()),
				new RemoveStatusCallback(this));
	}
}
