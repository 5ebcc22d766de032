/*
 * Operation that unregisters a LocationListener when run. Its b method casts its argument to
 * LocationApiClient and calls removeLocationUpdates with the value k_2.b builds from the listener
 * and the name "LocationListener", plus a RemoveStatusCallback that points back to this operation.
 */
package location.internal;

import android.os.RemoteException;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.a_2;
import com.google.android.gms.common.api.internal.k_2;

import location2.LocationListener;

final class RemoveListenerRequest extends LocationApiOperation {
	final LocationListener listener;

	RemoveListenerRequest(FusedLocationApiImpl fusedLocationApiImpl, GoogleApiClient googleApiClient, LocationListener locationListener) {
		super(googleApiClient);
		this.listener = locationListener;
	}

	@Override
	protected final void b(a_2.b_2 a) throws RemoteException {
		((LocationApiClient) a).removeLocationUpdates(k_2.b(this.listener, LocationListener.class.getSimpleName()), new RemoveStatusCallback(this));
	}
}
