/*
 * Client-side Binder proxy for the cast service. Each request writes the callback object and a
 * string array into a fresh parcel and sends it with its own transaction code: 5 for devices, 7
 * for sessions, 6 for subscriptions. The methods return nothing, so any reply can only come back
 * through the passed CastServiceCallback.
 */
package cast.api;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.cast.a_2;
import com.google.android.gms.internal.cast.g0_2;

public final class CastServiceProxy extends a_2 {
    CastServiceProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.cast.internal.ICastService");
    }

    public final void requestDeviceList(CastServiceCallback castServiceCallback, String[] strArr)
            throws RemoteException {
        Parcel l = l();
        g0_2.f(l, castServiceCallback);
        // writeStringArray also accepts null, which the parcel encodes as a missing array.
        l.writeStringArray(strArr);
        I(5, l);
    }

    public final void requestSessionList(CastServiceCallback castServiceCallback, String[] strArr)
            throws RemoteException {
        Parcel l = l();
        g0_2.f(l, castServiceCallback);
        l.writeStringArray(strArr);
        I(7, l);
    }

    public final void requestSubscriptions(CastServiceCallback castServiceCallback, String[] strArr)
            throws RemoteException {
        Parcel l = l();
        g0_2.f(l, castServiceCallback);
        l.writeStringArray(strArr);
        I(6, l);
    }
}
