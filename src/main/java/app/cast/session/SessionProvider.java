/*
 * Binder-style provider that creates a session from a string and reports its category and whether
 * sessions can be recovered.
 */
package app.cast.session;

import android.os.IInterface;
import android.os.RemoteException;

import wrapper.AccessLevelBuilder;

public interface SessionProvider extends IInterface {
    AccessLevelBuilder createSession(String str) throws RemoteException;

    String getCategory() throws RemoteException;

    boolean isSessionRecoverable() throws RemoteException;
}
