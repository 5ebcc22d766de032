/*
 * Turns an IBinder into a CastContext, using the in-process implementation when there is one and
 * otherwise wrapping the binder in a CastContextProxy.
 */
package app.cast.session;

import android.os.IBinder;
import android.os.IInterface;

import com.google.android.gms.internal.cast.x_2;

public abstract class CastContextStub extends x_2 implements CastContext {
    /**
     * A null binder gives null; a matching local object is returned directly, with no parcel
     * marshalling, and anything else gets a new proxy.
     */
    public static CastContext asInterface(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        IInterface iInterfaceQueryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.cast.framework.ICastContext");
        return iInterfaceQueryLocalInterface instanceof CastContext ? (CastContext) iInterfaceQueryLocalInterface : new CastContextProxy(iBinder);
    }

    protected CastContextStub() {
        super(null);
    }
}
