package location2;

import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.tasks.TaskCompletionSource;

import locationinternal.LocationServiceClient;

/**
 * Base class for remote calls to the location service through the {@link
 * LocationServiceClient}, with the outcome set on a Boolean {@link TaskCompletionSource}.
 *
 * <p>An operation is active until {@link #markDone(boolean)} is called.
 */
abstract class ServiceCallOperation implements RemoteCall<LocationServiceClient, TaskCompletionSource<Boolean>> {
    /**
     * Starts true and can only go to false.
     */
    private boolean active;
    
    protected ServiceCallOperation() {
        super();
        this.active = true;
    }
    
    /**
     * Returns whether this operation is active, so subclasses can decide whether they should skip
     * subsequent request based on the operation's state.
     */
    protected final boolean isActive() {
        return this.active;
    }
    
    /**
     * The argument is ignored; any call marks the operation inactive.
     */
    final void markDone(final boolean done) {
        this.active = false;
    }
}
