package location2;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;

import locationinternal.LocationServiceClient;

/**
 * LocationServices API call wrapper class which gives subclasses access to {@link
 * LocationServiceClient}.
 *
 * @param <R> a result type for the call.
 */
public abstract class LocationTaskApiCall<R extends Result> extends com.google.android.gms.common.api.internal.d_2<R, LocationServiceClient> {
    /**
     * Binds every call made through this wrapper to LocationServices.API.
     */
    public LocationTaskApiCall(final GoogleApiClient googleApiClient) {
        super(LocationServices.API, googleApiClient);
    }
}
