/*
 * Turns incoming Binder transactions for the device controller listener into calls on the
 * CastDeviceControllerListener methods, which subclasses implement. The transaction code picks the
 * case. Each case reads its arguments from the parcel in a fixed order, calls g0_2.b on the
 * parcel, and then dispatches. Codes 1 to 15 are handled, and any other code is reported as not
 * handled.
 */
package cast.api;

import android.os.Parcel;
import android.os.RemoteException;

import castsdk.AppMetadata;
import com.google.android.gms.internal.cast.g0_2;
import com.google.android.gms.internal.cast.x_2;

public abstract class CastDeviceControllerListenerStub extends x_2 implements CastDeviceControllerListener {
    public CastDeviceControllerListenerStub() {
        // The descriptor given to the base class identifies this listener interface to the Binder
        // transport.
        super("com.google.android.gms.cast.internal.ICastDeviceControllerListener");
    }

    @Override // com.google.android.gms.internal.cast.x_2
    protected final boolean l(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        String deviceId;
        double volume;
        long requestId;
        boolean mute;
        DeviceStatus deviceStatus;

        // Reads in each case must follow the exact order the sender wrote them. For example,
        // swapping the two reads of case 5 would deliver the message text as the namespace and the
        // namespace as the text.
        switch (code) {
            case 1:
                int deviceStatusCode = data.readInt();
                // g0_2.b is called after the reads and before dispatch in every case, so whatever
                // it does with the parcel happens before the listener sees the values.
                g0_2.b(data);
                onDeviceStatusChanged(deviceStatusCode);
                break;
            case 2:
                AppMetadata metadata = (AppMetadata) g0_2.a(data, AppMetadata.CREATOR);
                String applicationStatus = data.readString();
                String sessionId = data.readString();
                // The boolean is read through g0_2.g and comes after both strings, matching the
                // sender's layout.
                boolean wasLaunched = g0_2.g(data);
                g0_2.b(data);
                onApplicationConnected(metadata, applicationStatus, sessionId, wasLaunched);
                break;
            case 3:
                int disconnectCode = data.readInt();
                g0_2.b(data);
                onDisconnected(disconnectCode);
                break;
            case 4:
                deviceId = data.readString();
                volume = data.readDouble();
                mute = g0_2.g(data);
                g0_2.b(data);
                onVolumeChanged(deviceId, volume, mute);
                break;
            case 5:
                String namespace = data.readString();
                String message = data.readString();
                g0_2.b(data);
                onTextMessage(namespace, message);
                break;
            case 6:
                String binaryNamespace = data.readString();
                // createByteArray reads a length-prefixed array, and a null array written by the
                // sender comes back as null.
                byte[] bytes = data.createByteArray();
                g0_2.b(data);
                onBinaryMessage(binaryNamespace, bytes);
                break;
            case 7:
                int closeCode = data.readInt();
                g0_2.b(data);
                onSessionClosed(closeCode);
                break;
            case 8:
                int errorCode = data.readInt();
                g0_2.b(data);
                onErrorReceived(errorCode);
                break;
            case 9:
                int requestFailedCode = data.readInt();
                g0_2.b(data);
                onRequestFailed(requestFailedCode);
                break;
            case 10:
                deviceId = data.readString();
                requestId = data.readLong();
                int status = data.readInt();
                g0_2.b(data);
                onRequestCompleted(deviceId, requestId, status);
                break;
            case 11:
                deviceId = data.readString();
                requestId = data.readLong();
                g0_2.b(data);
                onMessageAcknowledged(deviceId, requestId);
                break;
            case 12:
                // Parcelable arguments are unmarshalled by g0_2.a using the type's CREATOR; cases
                // 2, 12 and 13 take this path.
                StringParcel status2 = (StringParcel) g0_2.a(data, StringParcel.CREATOR);
                g0_2.b(data);
                onStatusUpdate(status2);
                break;
            case 13:
                deviceStatus = (DeviceStatus) g0_2.a(data, DeviceStatus.CREATOR);
                g0_2.b(data);
                onApplicationStatusChanged(deviceStatus);
                break;
            case 14:
                int replyErrorCode = data.readInt();
                g0_2.b(data);
                onErrorCode(replyErrorCode);
                break;
            case 15:
                int sessionStateCode = data.readInt();
                g0_2.b(data);
                onSessionStateChanged(sessionStateCode);
                break;
            // Unknown codes read nothing from the parcel and call no listener method.
            default:
                return false;
        }
        return true;
    }
}
