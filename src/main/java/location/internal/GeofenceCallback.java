/*
 * Each of the three methods pairs an int with either request id strings or a PendingIntent, and,
 * being a remote call, each can throw RemoteException.
 */
package location.internal;

import android.app.PendingIntent;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Callback interface passed to
 * {@link LocationService#removeGeofences},
 * {@link LocationService#removeLocationUpdatesByIntent}
 * and {@link LocationService#requestLocationUpdatesByIntent}.
 */
public interface GeofenceCallback extends IInterface {
	void onAddByRequestIds(int i, String[] paramArr) throws RemoteException;

	void onRemoveByRequestIds(int i, String[] paramArr) throws RemoteException;

	void onRemoveByPendingIntent(int i, PendingIntent paramPendingIntent) throws RemoteException;
}
