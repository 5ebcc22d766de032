/*
 * Binder interface with one call, which returns the discovery session wrapped as an
 * IObjectWrapper.
 */
package app.cast.session;

import android.os.IInterface;
import android.os.RemoteException;

public interface DiscoveryManager extends IInterface {
    dynamic.IObjectWrapper getDiscoverySession() throws RemoteException;
}
