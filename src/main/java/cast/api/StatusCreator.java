/*
 * Rebuilds a CastStatus from a safe parcel. It reads field 2 as the int code and field 3 as the
 * success flag until the read position reaches the bound obtained at the start.
 */
package cast.api;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class StatusCreator implements Parcelable.Creator {

  @Override
  public final Object createFromParcel(Parcel in) {
    int start = SafeParcelReader.D(in);
    // A parcel without these fields gives code 0 and success false.
    boolean success = false;
    int code = 0;
    while (in.dataPosition() < start) {
      int position = SafeParcelReader.u(in);
      switch (SafeParcelReader.m(position)) {
        case 2 :
          code = SafeParcelReader.w(in, position);
          break;
        case 3 :
          success = SafeParcelReader.n(in, position);
          break;
        // Ids other than 2 and 3 are not stored.
        default :
          SafeParcelReader.C(in, position);
          break;
      }
    }
    SafeParcelReader.l(in, start);
    return new CastStatus(code, success);
  }

  @Override
  public final Object[] newArray(int size) {
    return new CastStatus[size];
  }

}
