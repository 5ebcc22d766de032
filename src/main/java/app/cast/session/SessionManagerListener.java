/*
 * Binder-style listener for session lifecycle events, each passing the affected session as an
 * AccessLevelBuilder plus, for most, one extra string, int or boolean. SessionManagerListenerStub
 * maps incoming codes 2 to 10 onto these callbacks and code 1 onto getWrappedSession.
 */
package app.cast.session;

import android.os.IInterface;
import android.os.RemoteException;

import wrapper.AccessLevelBuilder;

public interface SessionManagerListener extends IInterface {
    AccessLevelBuilder getWrappedSession() throws RemoteException;

    /**
     * The int codes here and in the other ending, suspension and failure callbacks arrive
     * unchanged from the incoming parcel.
     */
    void onSessionEnded(AccessLevelBuilder accessLevelBuilder, int code) throws RemoteException;

    void onSessionEnding(AccessLevelBuilder accessLevelBuilder, int code) throws RemoteException;

    void onSessionRejoined(AccessLevelBuilder accessLevelBuilder) throws RemoteException;

    void onSessionResumed(AccessLevelBuilder accessLevelBuilder, boolean flag) throws RemoteException;

    void onSessionResuming(AccessLevelBuilder accessLevelBuilder, String str) throws RemoteException;

    void onSessionStartFailed(AccessLevelBuilder accessLevelBuilder, int code) throws RemoteException;

    void onSessionStarted(AccessLevelBuilder accessLevelBuilder, String str) throws RemoteException;

    void onSessionStarting(AccessLevelBuilder accessLevelBuilder) throws RemoteException;

    void onSessionSuspended(AccessLevelBuilder accessLevelBuilder, int code) throws RemoteException;
}
