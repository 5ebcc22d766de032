/*
 * Base for local ReconnectionService implementations. asInterface maps a null binder to null and
 * otherwise picks the local object or a proxy.
 */
package app.cast.session;

import android.os.IBinder;
import android.os.IInterface;

public abstract class ReconnectionStub extends com.google.android.gms.internal.cast.x_2 implements ReconnectionService {
    public static ReconnectionService asInterface(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        // An object in the same process is returned directly; a binder from another process is
        // wrapped in ReconnectionProxy, which forwards each call.
        IInterface localInterface = iBinder.queryLocalInterface("com.google.android.gms.cast.framework.IReconnectionService");
        return localInterface instanceof ReconnectionService ? (ReconnectionService) localInterface : new ReconnectionProxy(iBinder);
    }

    protected ReconnectionStub() {
        super(null);
    }
}
