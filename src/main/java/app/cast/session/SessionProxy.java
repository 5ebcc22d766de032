/*
 * Binder-style interface for a session's lifecycle, where five steps each take a Bundle, plus an
 * active flag, a long position and a wrapped-session getter. SessionProxyStub maps incoming codes
 * onto these methods.
 */
package app.cast.session;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import wrapper.AccessLevelBuilder;

public interface SessionProxy extends IInterface {
    long getPosition() throws RemoteException;

    AccessLevelBuilder getWrappedSession() throws RemoteException;

    void onPrepare(Bundle bundle) throws RemoteException;

    void onResume(Bundle bundle) throws RemoteException;

    void onSetup(Bundle bundle) throws RemoteException;

    void onStart(Bundle bundle) throws RemoteException;

    void onStop(Bundle bundle) throws RemoteException;

    void setActive(boolean active) throws RemoteException;
}
