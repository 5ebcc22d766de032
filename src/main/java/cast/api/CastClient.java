/*
 * Exposes a GoogleApi client whose one operation, fetchStrings, wraps a GetStringsCall in a
 * TaskApiCall and submits it, returning the Task that the call's callback later completes. The
 * static Api ties the client key to CastClientBuilder, which builds the connected service client.
 */
package cast.api;

import android.content.Context;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.tasks.Task;

import cast.common.CastHelper;

public final class CastClient extends GoogleApi {

  private static final Api.ClientKey CLIENT_KEY
      = new Api.ClientKey();

  private static final Api.AbstractClientBuilder CLIENT_BUILDER
      = new CastClientBuilder();

  private static final Api CAST_API
      = new Api("CastApi.API",
          CLIENT_BUILDER, CLIENT_KEY);

  /**
   * Every instance uses NO_OPTIONS and default settings, so the constructor accepts no per-client
   * configuration.
   */
  public CastClient(Context context) {
    super(context, CAST_API,
        Api.ApiOptions.NO_OPTIONS, GoogleApi.Settings.DEFAULT_SETTINGS);
  }

  /**
   * The call requires CastHelper.FEATURES with auto-resolution of missing features turned off, and
   * it is tagged with method key 8425.
   */
  public final Task fetchStrings(String[] values) {
    TaskApiCall call = TaskApiCall.builder()
        .run(new GetStringsCall(this, values))
        .setFeatures(CastHelper.FEATURES)
        .setAutoResolveMissingFeatures(false)
        .setMethodKey(8425)
        .build();
    return j(call);
  }

}
