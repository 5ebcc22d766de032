/*
 * Turns the service's reply to a remove-updates request into the outcome of a Boolean task. Status
 * code 0 sets the result to true, and a null status fails the task with an ApiException carrying
 * code 8. Any other code fails it with the exception built by ExceptionMapper.
 */
package location2;

import android.os.RemoteException;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.TaskCompletionSource;

import common.ExceptionMapper;
import locationinternal.ServiceCallbackStub;
import locationinternal.ServiceResult;

final class RemoveUpdatesCallback extends ServiceCallbackStub {
    final TaskCompletionSource resultSource;
    
    RemoveUpdatesCallback(final AccessLevelBuilder accessLevelBuilder, final TaskCompletionSource resultSource) {
        super();
        this.resultSource = resultSource;
    }
    
    @Override
    public final void onResult(final ServiceResult serviceResult) throws RemoteException {
        final Status status = serviceResult.getStatus();
        if (status == null) {
            this.resultSource.trySetException(new ApiException(new Status(8, "Got null status from location service")));
            return;
        }
        if (status.getStatusCode() == 0) {
            // setResult throws if the task is already completed, while the trySetException calls
            // on the failure paths do not.
            this.resultSource.setResult(true);
            return;
        }
        this.resultSource.trySetException(ExceptionMapper.toException(status));
    }
    
    @Override
    public final void onFinished() {
    }
}
