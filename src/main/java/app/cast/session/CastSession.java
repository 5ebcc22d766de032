/*
 * Binder interface for session calls: attaching a connection listener, launching with metadata and
 * two ids, pushing a metadata Bundle, status, volume and mute state. Each call can throw
 * RemoteException, since the implementation may live in another process.
 */
package app.cast.session;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import cast.ApplicationMetadata;
import common.ConnectionInfo;

public interface CastSession extends IInterface {
    void attachListener(ConnectionInfo castDeviceControllerListenerImpl) throws RemoteException;

    void launchSession(ApplicationMetadata context, String applicationId, String sessionId, boolean relaunchCurrentSession) throws RemoteException;

    void onMetadataUpdated(Bundle metadata) throws RemoteException;

    void setStatus(int status) throws RemoteException;

    void setVolume(int volume) throws RemoteException;

    void setVolumeMuted(boolean enabled, int muted) throws RemoteException;
}
