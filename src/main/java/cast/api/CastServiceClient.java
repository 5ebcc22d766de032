/*
 * Configures RemoteServiceClient for the cast service. It supplies the service descriptor, bind
 * action, minimum version and feature list, and wraps the bound IBinder in a CastServiceProxy.
 */
package cast.api;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import castsdk.CastFeatureSet;
import com.google.android.gms.common.api.GoogleApiClient;
import gmsclient.ClientConfig;
import gmsclient.RemoteServiceClient;
import gmsfeature.ApiFeature;

public final class CastServiceClient extends RemoteServiceClient {
    public CastServiceClient(Context context, Looper looper, ClientConfig clientConfig, GoogleApiClient.b_2 connectionCallbacks, GoogleApiClient.c_2 connectionFailedListener) {
        // Passes the fixed value 161 to the base constructor, along with the caller's config,
        // looper and listeners.
        super(context, looper, 161, clientConfig, connectionCallbacks, connectionFailedListener);
    }

    @Override
    protected final String getServiceDescriptor() {
        return "com.google.android.gms.cast.internal.ICastService";
    }

    @Override
    protected final String getServiceAction() {
        return "com.google.android.gms.cast.service.BIND_CAST_DEVICE_CONTROLLER_SERVICE";
    }

    @Override
    public final boolean isRemoteServiceSupported() {
        return true;
    }

    @Override
    public final int getMinApkVersion() {
        return 12451000;
    }

    @Override
    public final IInterface createServiceInterface(IBinder binder) {
        // A null binder yields null instead of a proxy.
        if (binder == null) {
            return null;
        }
        // queryLocalInterface returns a local object only when the binder lives in this process. A
        // CastServiceProxy from there is reused; otherwise a new proxy wraps the binder for
        // cross-process calls.
        IInterface queryLocalInterface = binder.queryLocalInterface("com.google.android.gms.cast.internal.ICastService");
        return queryLocalInterface instanceof CastServiceProxy ? (CastServiceProxy) queryLocalInterface : new CastServiceProxy(binder);
    }

    @Override
    public final ApiFeature[] getApiFeatures() {
        return CastFeatureSet.castFeatures;
    }
}
