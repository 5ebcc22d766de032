/*
 * Receives incoming binder calls under the ISessionProxy descriptor and dispatches each code to a
 * SessionProxy method implemented by a subclass. Codes 2, 3, 7, 8 and 9 each read one Bundle
 * through Bundle.CREATOR and call onStart, onResume, onPrepare, onStop and onSetup in turn. Codes
 * 1 and 5 read nothing and write the session wrapper or the position into the reply; codes outside
 * 1 to 9 return false.
 */
package app.cast.session;

import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.cast.g0_2;
import com.google.android.gms.internal.cast.x_2;

import wrapper.AccessLevelBuilder;

public abstract class SessionProxyStub extends x_2 implements SessionProxy {
    public SessionProxyStub() {
        super("com.google.android.gms.cast.framework.ISessionProxy");
    }

    @Override // com.google.android.gms.internal.cast.x_2
    protected final boolean l(int code, Parcel parcel, Parcel reply, int flags) throws RemoteException {
        if (code == 1) {
            AccessLevelBuilder sessionWrapper = getWrappedSession();
            reply.writeNoException();
            g0_2.f(reply, sessionWrapper);
        } else if (code == 2) {
            Bundle bundle = (Bundle) g0_2.a(parcel, Bundle.CREATOR);
            g0_2.b(parcel);
            onStart(bundle);
            reply.writeNoException();
        } else if (code == 3) {
            Bundle bundle = (Bundle) g0_2.a(parcel, Bundle.CREATOR);
            g0_2.b(parcel);
            onResume(bundle);
            reply.writeNoException();
        } else if (code == 4) {
            // The active flag is the only argument of code 4 and is read through g0_2.g.
            boolean active = g0_2.g(parcel);
            g0_2.b(parcel);
            setActive(active);
            reply.writeNoException();
        } else if (code == 5) {
            long position = getPosition();
            reply.writeNoException();
            // The position goes out with writeLong, so the caller must read a long, not an int.
            reply.writeLong(position);
        } else if (code == 6) {
            // Code 6 reads nothing and replies with a fixed integer.
            reply.writeNoException();
            reply.writeInt(12451000);
        } else if (code == 7) {
            Bundle bundle = (Bundle) g0_2.a(parcel, Bundle.CREATOR);
            g0_2.b(parcel);
            onPrepare(bundle);
            reply.writeNoException();
        } else if (code == 8) {
            Bundle bundle = (Bundle) g0_2.a(parcel, Bundle.CREATOR);
            g0_2.b(parcel);
            onStop(bundle);
            reply.writeNoException();
        } else {
            if (code != 9) {
                return false;
            }
            Bundle bundle = (Bundle) g0_2.a(parcel, Bundle.CREATOR);
            g0_2.b(parcel);
            onSetup(bundle);
            reply.writeNoException();
        }
        return true;
    }
}
