package location2;

import android.content.Context;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.tasks.Task;

/**
 * Client for checking whether the device's location settings satisfy a request.
 */
public class SettingsClient extends GoogleApi<Api.ApiOptions.NoOptions> {
    public SettingsClient(final Context context) {
        super(context, LocationServices.API, Api.ApiOptions.NO_OPTIONS, GoogleApi.Settings.DEFAULT_SETTINGS);
    }
    
    /**
     * Checks the device's location settings against the given request.
     *
     * <p>The task succeeds when the status is successful; otherwise it fails with a
     * ResolvableApiException if the status has a resolution, or with an ApiException.
     *
     * @param locationSettingsRequest the request.
     * @return a {@link Task} with the result of the check.
     */
    public Task<WalletUiState> checkLocationSettings(final ConversationStore locationSettingsRequest) {
        // The key 2426 identifies this call to the API framework.
        return this.j(TaskApiCall.builder().run(new CheckSettingsOperation(locationSettingsRequest)).setMethodKey(2426)
        .build());
    }
}
