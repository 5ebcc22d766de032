package cast.api;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import castsdk.CustomMessagePayload;
import castsdk.LaunchParams;
import com.google.android.gms.internal.cast.a_2;
import com.google.android.gms.internal.cast.g0_2;

public final class CastDeviceControllerProxy extends a_2 {
    CastDeviceControllerProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.cast.internal.ICastDeviceController");
    }

    public final void requestStatus() throws RemoteException {
        I(17, l());
    }

    public final void sendCustomMessage(String str, String str2, CustomMessagePayload payload) throws RemoteException {
        Parcel l = l();
        l.writeString(str);
        l.writeString(str2);
        // The payload object is written through g0_2.d after both strings; launch uses the same
        // helper for its LaunchParams.
        g0_2.d(l, payload);
        I(14, l);
    }

    public final void launch(String str, LaunchParams launchParams) throws RemoteException {
        Parcel l = l();
        l.writeString(str);
        g0_2.d(l, launchParams);
        I(13, l);
    }

    public final void setListener(CastDeviceControllerListener listener) throws RemoteException {
        Parcel l = l();
        // Code 18 hands the listener object to the remote controller; listener events are handled
        // in CastDeviceControllerListenerStub.
        g0_2.f(l, listener);
        I(18, l);
    }

    public final void removeNamespace(String str) throws RemoteException {
        Parcel l = l();
        l.writeString(str);
        I(11, l);
    }

    public final void sendMessageWithId(String str, String str2, long idl) throws RemoteException {
        Parcel l = l();
        l.writeString(str);
        l.writeString(str2);
        // Appends the caller's id after both strings; listener callbacks 10 and 11 also carry a
        // long requestId.
        l.writeLong(idl);
        I(9, l);
    }

    public final void joinApplication(String str) throws RemoteException {
        Parcel l = l();
        l.writeString(str);
        I(5, l);
    }

    public final void disconnect() throws RemoteException {
        I(19, l());
    }

    public final void subscribeNamespace(String str) throws RemoteException {
        Parcel l = l();
        l.writeString(str);
        I(12, l);
    }

    public final void initialize() throws RemoteException {
        I(1, l());
    }
}
