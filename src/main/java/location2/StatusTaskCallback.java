/*
 * Service callback that settles a Void task from the returned status, leaving the choice between
 * success and failure to a shared helper. Subclasses may override the empty onFinished hook.
 */
package location2;

import com.google.android.gms.tasks.TaskCompletionSource;

import locationinternal.ServiceCallbackStub;
import locationinternal.ServiceResult;

class StatusTaskCallback extends ServiceCallbackStub {
    private final TaskCompletionSource<Void> source;
    
    public StatusTaskCallback(final TaskCompletionSource<Void> source) {
        super();
        this.source = source;
    }
    
    /**
     * Will be called when a result is available.
     */
    @Override
    public final void onResult(final ServiceResult serviceResult) {
        // onResult is final, so subclasses such as ActionCompletionCallback cannot change how the
        // task is completed.
        com.google.android.gms.common.api.internal.u_2.a(serviceResult.getStatus(), this.source);
    }
    
    @Override
    public void onFinished() {
    }
}
