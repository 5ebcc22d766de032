/*
 * Factory that builds the connected client for the location API. It creates a
 * LocationServiceClient bound to the given looper, connection callbacks and client settings.
 */
package location2;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;

import common.ClientSettings;
import locationinternal.LocationServiceClient;

final class LocationClientBuilder extends Api.AbstractClientBuilder {
    @Override
    public final Api.Client buildClient(final Context context, final Looper looper, final ClientSettings clientSettings, final Object options, final GoogleApiClient.ConnectionCallbacks connectionCallbacks, final GoogleApiClient.OnConnectionFailedListener onConnectionFailedListener) {
        // The options are only cast and never used, and the cast throws ClassCastException for
        // options of any other type.
        final Api.ApiOptions.NoOptions noOptions = (Api.ApiOptions.NoOptions) options;
        return new LocationServiceClient(context, looper, connectionCallbacks, onConnectionFailedListener, "locationServices", clientSettings);
    }
}
