/*
 * Binder interface with service-style lifecycle calls: returning a binder for an Intent, handling
 * a start command with its flags and id, and start and stop notifications.
 */
package app.cast.session;

import android.content.Intent;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface ReconnectionService extends IInterface {
    IBinder getBinder(Intent intent) throws RemoteException;

    int onStartCommand(Intent intent, int flags, int startId) throws RemoteException;

    void onStart() throws RemoteException;

    void onStop() throws RemoteException;
}
