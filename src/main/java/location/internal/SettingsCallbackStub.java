/*
 * Receiving side of SettingsCallback: the constructor passes the descriptor string up to
 * MapController. dispatchTransaction accepts only transaction code 1; it reads a
 * LocationSettingsResult from the incoming parcel and hands it to the subclass's onSettingsResult.
 */
package location.internal;

import android.os.Parcel;
import android.os.RemoteException;

import location2.LocationSettingsResult;

public abstract class SettingsCallbackStub extends MapController implements SettingsCallback {
    public SettingsCallbackStub() {
        super("com.google.android.gms.location.internal.ISettingsCallbacks");
    }

    @Override
    protected final boolean dispatchTransaction(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
        // Returning false for any other code leaves that transaction unhandled here.
        if (i != 1) {
            return false;
        }
        onSettingsResult(ParcelHelper.readParcelable(parcel, LocationSettingsResult.CREATOR));
        return true;
    }
}
