/*
 * Base for local CastSession implementations, with asInterface to turn a raw IBinder into a
 * CastSession; a null binder gives null.
 */
package app.cast.session;

import android.os.IBinder;
import android.os.IInterface;

public abstract class CastSessionStub extends com.google.android.gms.internal.cast.x_2 implements CastSession {
    public static CastSession asInterface(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        // When the binder belongs to this process, queryLocalInterface returns the implementation
        // itself; otherwise CastSessionProxy sends calls across the binder.
        IInterface localInterface = iBinder.queryLocalInterface("com.google.android.gms.cast.framework.ICastSession");
        return localInterface instanceof CastSession ? (CastSession) localInterface : new CastSessionProxy(iBinder);
    }

    protected CastSessionStub() {
        super(null);
    }
}
