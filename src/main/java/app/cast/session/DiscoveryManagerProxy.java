/*
 * Client-side proxy that sends getDiscoverySession across a binder under the IDiscoveryManager
 * descriptor, so the remote end can check which interface is being called.
 */
package app.cast.session;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class DiscoveryManagerProxy extends com.google.android.gms.internal.cast.a_2 implements DiscoveryManager {
    DiscoveryManagerProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.cast.framework.IDiscoveryManager");
    }

    @Override
    public final dynamic.IObjectWrapper getDiscoverySession() throws RemoteException {
        Parcel parcel = p(5, l());
        dynamic.IObjectWrapper wrapper = dynamic.IObjectWrapper.Stub.asInterface(parcel.readStrongBinder());
        // The returned parcel is recycled only after its binder has been read and wrapped; the
        // wrapper keeps the binder and does not keep the parcel.
        parcel.recycle();
        return wrapper;
    }
}
