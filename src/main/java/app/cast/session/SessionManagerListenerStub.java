/*
 * Receives incoming binder calls under the ISessionManagerListener descriptor and dispatches each
 * call code to one SessionManagerListener method implemented by a subclass. For the event codes 2
 * to 10 the session arrives as a strong binder and is turned into an AccessLevelBuilder through
 * AccessLevelBuilder.Stub.asInterface; any extra argument is read after it, the callback runs, and
 * the reply carries only the no-exception marker. Codes outside 1 to 11 return false.
 */
package app.cast.session;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.cast.g0_2;
import com.google.android.gms.internal.cast.x_2;

import wrapper.AccessLevelBuilder;

public abstract class SessionManagerListenerStub extends x_2 implements SessionManagerListener {
    public SessionManagerListenerStub() {
        super("com.google.android.gms.cast.framework.ISessionManagerListener");
    }

    @Override // com.google.android.gms.internal.cast.x_2
    protected final boolean l(int code, Parcel parcel, Parcel reply, int flags) throws RemoteException {
        // Each case reads the session binder first and its extra value second, matching the order
        // the values were written; swapping the reads would misread the parcel.
        switch (code) {
            case 1:
                // Code 1 reads no arguments; the returned wrapper goes into the reply after the
                // no-exception marker, which the caller reads first.
                AccessLevelBuilder wrappedSession = getWrappedSession();
                reply.writeNoException();
                g0_2.f(reply, wrappedSession);
                break;
            case 2:
                // Rejoin here and starting under code 5 carry nothing beyond the session binder.
                AccessLevelBuilder rejoinedSession = AccessLevelBuilder.Stub.asInterface(parcel.readStrongBinder());
                g0_2.b(parcel);
                onSessionRejoined(rejoinedSession);
                reply.writeNoException();
                break;
            case 3:
                AccessLevelBuilder startedSession = AccessLevelBuilder.Stub.asInterface(parcel.readStrongBinder());
                // Codes 3 and 7 carry a string after the session, while codes 4, 6, 9 and 10 carry
                // an int.
                String startedValue = parcel.readString();
                g0_2.b(parcel);
                onSessionStarted(startedSession, startedValue);
                reply.writeNoException();
                break;
            case 4:
                AccessLevelBuilder suspendedSession = AccessLevelBuilder.Stub.asInterface(parcel.readStrongBinder());
                int suspendedValue = parcel.readInt();
                g0_2.b(parcel);
                onSessionSuspended(suspendedSession, suspendedValue);
                reply.writeNoException();
                break;
            case 5:
                AccessLevelBuilder startingSession = AccessLevelBuilder.Stub.asInterface(parcel.readStrongBinder());
                g0_2.b(parcel);
                onSessionStarting(startingSession);
                reply.writeNoException();
                break;
            case 6:
                AccessLevelBuilder failedSession = AccessLevelBuilder.Stub.asInterface(parcel.readStrongBinder());
                int startFailedValue = parcel.readInt();
                g0_2.b(parcel);
                onSessionStartFailed(failedSession, startFailedValue);
                reply.writeNoException();
                break;
            case 7:
                AccessLevelBuilder resumingSession = AccessLevelBuilder.Stub.asInterface(parcel.readStrongBinder());
                String resumingValue = parcel.readString();
                g0_2.b(parcel);
                onSessionResuming(resumingSession, resumingValue);
                reply.writeNoException();
                break;
            case 8:
                AccessLevelBuilder resumedSession = AccessLevelBuilder.Stub.asInterface(parcel.readStrongBinder());
                // The resumed flag is read through g0_2.g rather than readInt, unlike the int
                // arguments of codes 4, 6, 9 and 10.
                boolean resumedValue = g0_2.g(parcel);
                g0_2.b(parcel);
                onSessionResumed(resumedSession, resumedValue);
                reply.writeNoException();
                break;
            case 9:
                AccessLevelBuilder endedSession = AccessLevelBuilder.Stub.asInterface(parcel.readStrongBinder());
                int endedValue = parcel.readInt();
                g0_2.b(parcel);
                onSessionEnded(endedSession, endedValue);
                reply.writeNoException();
                break;
            case 10:
                AccessLevelBuilder endingSession = AccessLevelBuilder.Stub.asInterface(parcel.readStrongBinder());
                int endingValue = parcel.readInt();
                g0_2.b(parcel);
                onSessionEnding(endingSession, endingValue);
                reply.writeNoException();
                break;
            case 11:
                // Code 11 reads no arguments and replies with a fixed integer after the
                // no-exception marker.
                reply.writeNoException();
                reply.writeInt(12451000);
                break;
            default:
                return false;
        }
        return true;
    }
}
