/*
 * Binder-style interface for a cast connection: an AccessLevelBuilder getter plus connect and
 * disconnect notifications, each able to throw RemoteException.
 */
package app.cast.session;

import android.os.IInterface;
import android.os.RemoteException;

import wrapper.AccessLevelBuilder;

public interface CastConnectionCallbacks extends IInterface {
    AccessLevelBuilder getWrappedView() throws RemoteException;

    void onConnected() throws RemoteException;

    void onDisconnected() throws RemoteException;
}
