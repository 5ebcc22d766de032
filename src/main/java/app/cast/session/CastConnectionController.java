/*
 * Binder-style interface whose four void methods CastConnectionControllerStub calls for incoming
 * codes 1 to 4, after reading each call's arguments from the parcel.
 */
package app.cast.session;

import android.os.IInterface;
import android.os.RemoteException;

import model.PaymentViewState;

public interface CastConnectionController extends IInterface {
    void onConnectionRequested(String first, String second) throws RemoteException;

    void onLaunchRequested(String str, PaymentViewState paymentViewState) throws RemoteException;

    void onSessionAttached(String str) throws RemoteException;

    void onStatusChanged(int status) throws RemoteException;
}
