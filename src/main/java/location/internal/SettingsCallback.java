/*
 * Binder callback through which LocationService.checkLocationSettings delivers a
 * LocationSettingsResult.
 */
package location.internal;

import android.os.IInterface;
import android.os.RemoteException;

import location2.LocationSettingsResult;

public interface SettingsCallback extends IInterface {
	void onSettingsResult(LocationSettingsResult locationSettingsResult) throws RemoteException;
}
