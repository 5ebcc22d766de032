/*
 * Sends a names array to the service through requestSessionList. accept casts the supplied client
 * and task, wraps the TaskCompletionSource in a VolumeTaskCallback and hands it to the service
 * proxy, so the task's result is the Bundle that callback later receives.
 */
package cast.api;

import android.os.RemoteException;

import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class SetStringsCall implements RemoteCall {

  public final CastClient client;
  public final String[] names;

  public SetStringsCall(CastClient client, String[] names) {
    this.client = client;
    this.names = names;
  }

  @Override
  public final void accept(Object client, Object task) throws RemoteException {
    CastClient castClient = this.client;
    String[] names = this.names;
    CastServiceClient serviceClient = (CastServiceClient) client;
    TaskCompletionSource taskSource = (TaskCompletionSource) task;
    VolumeTaskCallback callback = new VolumeTaskCallback(castClient, taskSource);
    CastServiceProxy serviceProxy = (CastServiceProxy) serviceClient.getService();
    // A RemoteException from this call propagates out of accept, as its throws clause allows.
    serviceProxy.requestSessionList(callback, names);
  }

}
