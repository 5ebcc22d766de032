/*
 * Receives incoming binder calls under the ISessionProvider descriptor and maps codes 1 to 3 onto
 * createSession, isSessionRecoverable and getCategory, writing each result into the reply after
 * the no-exception marker. Code 4 only replies with a fixed integer; any other code returns false.
 */
package app.cast.session;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.cast.g0_2;
import com.google.android.gms.internal.cast.x_2;

import wrapper.AccessLevelBuilder;

public abstract class SessionProviderStub extends x_2 implements SessionProvider {
    public SessionProviderStub() {
        super("com.google.android.gms.cast.framework.ISessionProvider");
    }

    @Override // com.google.android.gms.internal.cast.x_2
    protected final boolean l(int code, Parcel parcel, Parcel reply, int flags) throws RemoteException {
        if (code == 1) {
            // Only code 1 reads an argument; codes 2 and 3 read nothing from the incoming parcel.
            String string = parcel.readString();
            g0_2.b(parcel);
            AccessLevelBuilder iSessionWrapper = createSession(string);
            reply.writeNoException();
            g0_2.f(reply, iSessionWrapper);
        } else if (code == 2) {
            boolean recoverable = isSessionRecoverable();
            reply.writeNoException();
            g0_2.c(reply, recoverable);
        } else if (code == 3) {
            String category = getCategory();
            reply.writeNoException();
            reply.writeString(category);
        } else {
            if (code != 4) {
                return false;
            }
            reply.writeNoException();
            reply.writeInt(12451000);
        }
        return true;
    }
}
