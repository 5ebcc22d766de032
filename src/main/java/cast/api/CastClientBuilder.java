/*
 * Supplies the connected client for the CastClient API by creating a CastServiceClient from the
 * context, looper, client settings and both connection callbacks, and it ignores the options
 * object.
 */
package cast.api;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;

import common.ClientSettings;

final class CastClientBuilder extends Api.AbstractClientBuilder {

  @Override
  public final Api.Client buildClient(Context context, Looper looper,
      ClientSettings settings, Object options,
      GoogleApiClient.ConnectionCallbacks callback,
      GoogleApiClient.OnConnectionFailedListener listener) {
    return new CastServiceClient(context, looper, settings, callback, listener);
  }

}
