/*
 * Implements FusedLocationApi on top of a GoogleApiClient. The last-location query runs
 * synchronously through the LocationApiClient that Composer returns. Adding and removing listeners
 * is wrapped in LocationUpdatesRequest and RemoveListenerRequest operations, which are handed to
 * the client's f method; whatever f returns is passed straight back to the caller.
 */
package location.internal;

import android.content.Context;
import android.location.Location;
import android.os.Build;
import android.os.Looper;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.e_2;
import com.google.android.gms.common.util.VisibleForTesting;
import com.google.android.gms.location.LocationRequest;

import java.lang.reflect.InvocationTargetException;

import common.Preconditions;
import location2.Composer;
import location2.FusedLocationApi;
import location2.LocationListener;

@VisibleForTesting
public final class FusedLocationApiImpl implements FusedLocationApi {
	@Override
	public final Location getLastLocation(GoogleApiClient googleApiClient) {
		LocationApiClient apiClient = Composer.getClient(googleApiClient);
		Context context = googleApiClient.i();
		String str = null;
		// Context.getAttributionTag exists only from API level 30, so it is looked up by
		// reflection there. On older versions, with a null context, or when the reflective call
		// fails, the tag stays null.
		if (Build.VERSION.SDK_INT >= 30 && context != null) {
			try {
				str = (String) Context.class.getMethod("getAttributionTag", new Class[0]).invoke(context, new Object[0]);
			} catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
			}
		}
		// Any exception from the query, RemoteException included, is turned into a null location
		// instead of being passed on.
		try {
			return apiClient.getLastLocationWithTag(str);
		} catch (Exception e2) {
			return null;
		}
	}

	@Override
	public final e_2<Status> removeLocationUpdates(GoogleApiClient googleApiClient, LocationListener locationListener) {
		return googleApiClient.f(new RemoveListenerRequest(this, googleApiClient, locationListener));
	}

	@Override
	public final e_2<Status> requestLocationUpdates(GoogleApiClient googleApiClient, LocationRequest locationRequest, LocationListener locationListener) {
		// Registration is refused on a calling thread without a prepared Looper;
		// removeLocationUpdates has no such check.
		Preconditions.checkNotNull(Looper.myLooper(), "Calling thread must be a prepared Looper thread.");
		return googleApiClient.f(new LocationUpdatesRequest(this, googleApiClient, locationRequest, locationListener));
	}
}
