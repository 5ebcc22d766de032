/*
 * Binder callback interface through which the remote device controller reports events. These cover
 * connection and disconnection, volume, text and binary messages, request completion and
 * acknowledgement, error and session codes, and device or application status.
 * CastDeviceControllerListenerStub unmarshals each incoming transaction and calls one of these
 * methods, and every method may throw RemoteException as an IInterface callback.
 */
package cast.api;

import android.os.IInterface;
import android.os.RemoteException;

import castsdk.AppMetadata;

/**
 * {@link CastDeviceControllerListener} listens for various cast events from device or sender
 */
public interface CastDeviceControllerListener extends IInterface {

    void onBinaryMessage(String str, byte[] payload) throws RemoteException;

    void onApplicationConnected(AppMetadata metadata, String str, String str2, boolean wasLaunched) throws RemoteException;

    void onVolumeChanged(String str, double volume, boolean mute) throws RemoteException;

    void onDisconnected(int code) throws RemoteException;

    void onTextMessage(String str, String str2) throws RemoteException;

    void onRequestCompleted(String str, long requestId, int status) throws RemoteException;

    void onMessageAcknowledged(String str, long requestId) throws RemoteException;

    void onErrorCode(int code) throws RemoteException;

    void onRequestFailed(int code) throws RemoteException;

    void onSessionClosed(int code) throws RemoteException;

    void onSessionStateChanged(int code) throws RemoteException;

    void onErrorReceived(int code) throws RemoteException;

    void onDeviceStatusChanged(int status) throws RemoteException;

    /**
     * Receives the DeviceStatus parcelable that the stub unmarshals for transaction code 13.
     */
    void onApplicationStatusChanged(DeviceStatus deviceStatus) throws RemoteException;

    void onStatusUpdate(StringParcel str) throws RemoteException;
}
