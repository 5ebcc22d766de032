/*
 * Remote call that sends a settings request to the location service client and wraps the task
 * completion source in a SettingsTaskCallback, so that the service's reply completes the task.
 */
package location2;

import android.os.RemoteException;

import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.tasks.TaskCompletionSource;

import locationinternal.LocationServiceClient;

final class CheckSettingsOperation implements RemoteCall {
    private final ConversationStore request;
    
    CheckSettingsOperation(final ConversationStore request) {
        super();
        this.request = request;
    }
    
    @Override
    public final void accept(final Object o, final Object o2) throws RemoteException {
        final ConversationStore request = this.request;
        // Both arguments arrive as raw Objects, so each is cast to its expected type, and a
        // mismatch throws ClassCastException.
        final LocationServiceClient locationServiceClient = (LocationServiceClient)o;
        final TaskCompletionSource taskCompletionSource = (TaskCompletionSource)o2;
        locationServiceClient.checkLocationSettings(request, new SettingsTaskCallback(taskCompletionSource), null);
    }
}
