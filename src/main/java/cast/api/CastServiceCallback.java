/*
 * Binder callback that receives a result Bundle from the cast service.
 */
package cast.api;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

public interface CastServiceCallback extends IInterface {
    void onResultBundle(Bundle result) throws RemoteException;
}
