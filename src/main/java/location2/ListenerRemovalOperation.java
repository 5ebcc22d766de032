/*
 * Removes location updates for a registered listener and reports the outcome on a Boolean task.
 * The request is sent only while isActive holds. The listener key comes from the holder; when the
 * key is null, no call is made and this code leaves the task alone. A RuntimeException thrown
 * while fetching the key or calling the client fails the task instead of propagating.
 */
package location2;

import android.os.RemoteException;

import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.tasks.TaskCompletionSource;

import locationinternal.LocationServiceClient;

final class ListenerRemovalOperation extends ServiceCallOperation {
    final AccessLevelBuilder operation;
    final ListenerHolder listenerHolder;
    
    ListenerRemovalOperation(final AccessLevelBuilder operation, final ListenerHolder listenerHolder) {
        super();
        this.operation = operation;
        this.listenerHolder = listenerHolder;
    }
    
    @Override
    public final void accept(final LocationServiceClient locationServiceClient, final TaskCompletionSource<Boolean> taskCompletionSource) throws RemoteException {
        if (this.isActive()) {
            final AccessLevelBuilder operation = this.operation;
            final RemoveUpdatesCallback callback = new RemoveUpdatesCallback(operation, taskCompletionSource);
            try {
                final ListenerHolder.ListenerKey listenerKey = this.listenerHolder.getListenerKey();
                if (listenerKey != null) {
                    locationServiceClient.removeLocationUpdates(listenerKey, callback);
                }
            }
            catch (RuntimeException ex) {
                // trySetException leaves a task that is already completed unchanged instead of
                // throwing.
                taskCompletionSource.trySetException(ex);
            }
        }
    }
}
