/*
 * Receives incoming binder calls under the ICastConnectionController descriptor and turns each
 * call code into one of the four CastConnectionController methods, which subclasses implement.
 * Each branch reads its arguments from the parcel, runs the method, then writes the no-exception
 * marker so the caller sees success.
 */
package app.cast.session;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.cast.g0_2;
import com.google.android.gms.internal.cast.x_2;

import model.PaymentViewState;

public abstract class CastConnectionControllerStub extends x_2 implements CastConnectionController {
    public CastConnectionControllerStub() {
        super("com.google.android.gms.cast.framework.ICastConnectionController");
    }

    @Override // com.google.android.gms.internal.cast.x_2
    protected final boolean l(int code, Parcel parcel, Parcel reply, int flags) throws RemoteException {
        if (code == 1) {
            String first = parcel.readString();
            String second = parcel.readString();
            g0_2.b(parcel);
            onConnectionRequested(first, second);
            reply.writeNoException();
        } else if (code == 2) {
            String string = parcel.readString();
            // The second argument is rebuilt through PaymentViewState.CREATOR, so it must have
            // been written as that parcelable type.
            PaymentViewState parcelableConnectionInfo = (PaymentViewState) g0_2.a(parcel, PaymentViewState.CREATOR);
            g0_2.b(parcel);
            onLaunchRequested(string, parcelableConnectionInfo);
            reply.writeNoException();
        } else if (code == 3) {
            String string = parcel.readString();
            g0_2.b(parcel);
            onSessionAttached(string);
            reply.writeNoException();
        } else if (code == 4) {
            int status = parcel.readInt();
            g0_2.b(parcel);
            onStatusChanged(status);
            reply.writeNoException();
        } else {
            if (code != 5) {
                return false;
            }
            reply.writeNoException();
            reply.writeInt(12451000);
        }
        return true;
    }
}
