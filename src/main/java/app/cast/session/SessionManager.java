/*
 * Binder-style session manager interface: two getters return AccessLevelBuilder wrappers, one call
 * registers a SessionManagerListener, and one toggles updates with two flags.
 */
package app.cast.session;

import android.os.IInterface;
import android.os.RemoteException;

import wrapper.AccessLevelBuilder;

public interface SessionManager extends IInterface {
    AccessLevelBuilder getContextWrapper() throws RemoteException;

    AccessLevelBuilder getSessionWrapper() throws RemoteException;

    void setListener(SessionManagerListener sessionManagerListener) throws RemoteException;

    void setUpdatesEnabled(boolean enabled, boolean flag) throws RemoteException;
}
