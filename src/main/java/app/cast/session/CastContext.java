/*
 * Binder-style interface to a cast context, obtained from a binder through
 * CastContextStub.asInterface; it exposes two managers and accepts connection callbacks.
 */
package app.cast.session;

import android.os.IInterface;
import android.os.RemoteException;

public interface CastContext extends IInterface {
    DiscoveryManager getSessionController() throws RemoteException;

    SessionManager getSessionManager() throws RemoteException;

    void setConnectionCallbacks(CastConnectionCallbacks castConnectionCallbacks) throws RemoteException;
}
