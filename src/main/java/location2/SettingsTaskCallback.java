/*
 * Completes a settings-check task from the service's LocationSettingsResult. A successful status
 * resolves the task with a WalletUiState wrapping the result, and a failed status fails it.
 */
package location2;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.TaskCompletionSource;

final class SettingsTaskCallback implements com.google.android.gms.common.api.internal.e_2 {
    private final TaskCompletionSource<WalletUiState> source;
    
    public SettingsTaskCallback(final TaskCompletionSource<WalletUiState> source) {
        super();
        this.source = source;
    }
    
    @Override
    public final void a(final Object result) {
        final LocationSettingsResult locationSettingsResult = (LocationSettingsResult)result;
        final Status status = locationSettingsResult.getStatus();
        if (status.isSuccess()) {
            // setResult and setException throw if the task was already completed.
            this.source.setResult(new WalletUiState(locationSettingsResult));
            return;
        }
        // Checked before the plain ApiException, so callers can catch ResolvableApiException and
        // start the resolution it carries.
        if (status.hasResolution()) {
            this.source.setException(new ResolvableApiException(status));
            return;
        }
        this.source.setException(new ApiException(status));
    }
}
