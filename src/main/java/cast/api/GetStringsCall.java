/*
 * Runs the remote half of CastClient.fetchStrings. When accept receives the connected client and a
 * TaskCompletionSource, it binds a StatusTaskCallback to that source and passes it, with the
 * names, to requestDeviceList on the service proxy.
 */
package cast.api;

import android.os.RemoteException;

import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class GetStringsCall implements RemoteCall {

  public final CastClient client;
  public final String[] names;

  public GetStringsCall(CastClient client, String[] names) {
    this.client = client;
    this.names = names;
  }

  @Override
  public final void accept(Object client, Object task) throws RemoteException {
    CastClient castClient = this.client;
    String[] names = this.names;
    // The Object parameters must be a CastServiceClient and a TaskCompletionSource, or these casts
    // throw ClassCastException.
    CastServiceClient serviceClient = (CastServiceClient) client;
    TaskCompletionSource taskSource = (TaskCompletionSource) task;
    StatusTaskCallback callback = new StatusTaskCallback(castClient, taskSource);
    CastServiceProxy serviceProxy = (CastServiceProxy) serviceClient.getService();
    // The task completes only when the service calls back with a Bundle, and a RemoteException
    // here propagates out of accept.
    serviceProxy.requestDeviceList(callback, names);
  }

}
