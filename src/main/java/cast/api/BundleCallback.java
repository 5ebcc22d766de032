/*
 * Receives binder calls made under the IBundleCallback descriptor and, for code 1, passes the
 * Bundle read from the incoming parcel to onResultBundle, which each subclass implements to finish
 * its task.
 */
package cast.api;

import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.cast.g0_2;
import com.google.android.gms.internal.cast.x_2;

public abstract class BundleCallback extends x_2
    implements CastServiceCallback {

  public BundleCallback() {
    super("com.google.android.gms.cast.internal.IBundleCallback");
  }

  @Override
  protected final boolean l(int code, Parcel in,
      Parcel out, int flags) throws RemoteException {
    // Only transaction code 1 is handled here; any other code returns false and is left unhandled
    // by this method.
    if (code == 1) {
      Bundle bundle = (Bundle) g0_2
          .a(in, Bundle.CREATOR);
      g0_2.b(in);
      onResultBundle(bundle);
      return true;
    }
    return false;
  }

}
