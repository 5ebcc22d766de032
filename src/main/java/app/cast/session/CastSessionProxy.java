/*
 * Binder proxy implementing CastSession for the ICastSession descriptor passed to the inherited
 * constructor. Every method takes a parcel from l(), writes its arguments in a fixed order, and
 * passes it to t() together with its own integer from 1 to 6, so each remote method is told apart
 * only by that number.
 */
package app.cast.session;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.cast.a_2;
import com.google.android.gms.internal.cast.g0_2;

import cast.ApplicationMetadata;
import common.ConnectionInfo;

public final class CastSessionProxy extends a_2 implements CastSession {
    CastSessionProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.cast.framework.ICastSession");
    }

    /**
     * Only the listener goes into the parcel, paired with the number 3.
     */
    @Override
    public final void attachListener(ConnectionInfo listener) throws RemoteException {
        Parcel parcel = l();
        g0_2.d(parcel, listener);
        t(3, parcel);
    }

    @Override
    public final void launchSession(ApplicationMetadata connectionInfo, String first, String second, boolean flag) throws RemoteException {
        Parcel parcel = l();
        g0_2.d(parcel, connectionInfo);
        parcel.writeString(first);
        parcel.writeString(second);
        g0_2.c(parcel, flag);
        t(4, parcel);
    }

    @Override
    public final void onMetadataUpdated(Bundle bundle) throws RemoteException {
        Parcel parcel = l();
        g0_2.d(parcel, bundle);
        t(1, parcel);
    }

    @Override
    public final void setStatus(int status) throws RemoteException {
        Parcel parcel = l();
        parcel.writeInt(status);
        t(2, parcel);
    }

    @Override
    public final void setVolume(int volume) throws RemoteException {
        Parcel parcel = l();
        parcel.writeInt(volume);
        t(5, parcel);
    }

    @Override
    public final void setVolumeMuted(boolean muted, int value) throws RemoteException {
        Parcel parcel = l();
        g0_2.c(parcel, muted);
        // The value argument is written after the muted flag.
        parcel.writeInt(value);
        t(6, parcel);
    }
}
