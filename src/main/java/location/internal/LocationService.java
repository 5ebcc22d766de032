/*
 * FusedLocationManager sends its listener, callback and pending-intent registrations and removals
 * through submitRequest. submitFusedRequest carries the fused-callback removals issued by
 * removeAllUpdates. Every method can throw RemoteException, which FusedLocationManager passes on
 * to its callers.
 */
package location.internal;

import android.app.PendingIntent;
import android.location.Location;
import android.os.IInterface;
import android.os.RemoteException;

import location2.ConversationStore;
import location2.LocationRequestInternal;

/**
 * The interface for communication with the service for {@link FusedLocationManager}.
 */
public interface LocationService extends IInterface {

	void submitRequest(LocationRequestUpdateRequest request)
			throws RemoteException;

	void submitFusedRequest(LocationRequestUpdate request) throws RemoteException;

	@Deprecated
	Location getLastLocation() throws RemoteException;

	/**
	 * The tag may be null; FusedLocationManager forwards whatever value it receives.
	 */
	Location getLastLocationWithTag(String tag) throws RemoteException;

	/**
	 * FusedLocationManager records the new mode locally only after this call returns.
	 */
	void setMockMode(boolean mockMode) throws RemoteException;

	void requestLocationUpdatesByIntent(LocationRequestInternal request,
										PendingIntent intent, GeofenceCallback callback) throws RemoteException;

	void removeLocationUpdatesByIntent(PendingIntent intent, GeofenceCallback callback,
			String tag) throws RemoteException;

	void removeGeofences(String[] geofenceIds, GeofenceCallback callback, String tag) throws RemoteException;

	void checkLocationSettings(ConversationStore request, SettingsCallback callback,
			String str) throws RemoteException;
}
