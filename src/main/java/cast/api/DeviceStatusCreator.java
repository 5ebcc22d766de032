/*
 * Rebuilds a DeviceStatus from a parcel written by DeviceStatus.writeToParcel. It reads tagged
 * fields in a loop, switching on each field id, until the read position reaches the bound obtained
 * at the start. It then passes all seven values to the package-private constructor in one call.
 */
package cast.api;

import android.os.Parcel;
import android.os.Parcelable;

import cast.common.GroupInfo;
import cast.common.SessionInfo;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class DeviceStatusCreator implements Parcelable.Creator {

  @Override
  public final Object createFromParcel(Parcel in) {
    int start = SafeParcelReader.D(in);
    // A field absent from the parcel comes back as 0, false or null, not as the NaN or -1 that the
    // no-arg DeviceStatus constructor uses.
    double volume = 0.0D;
    boolean mute = false;
    int activeInputState = 0;
    GroupInfo groupInfo = null;
    int standbyState = 0;
    SessionInfo sessionInfo = null;
    double stepInterval = 0.0D;
    // The loop runs while the read position is below start, so start acts as the end bound of this
    // object's data.
    while (in.dataPosition() < start) {
      int position = SafeParcelReader.u(in);
      // Cases 2 to 8 mirror the ids in writeToParcel, and any other id goes to the default branch
      // without being stored.
      switch (SafeParcelReader.m(position)) {
        case 2 :
          volume = SafeParcelReader.q(in, position);
          break;
        case 3 :
          mute = SafeParcelReader.n(in, position);
          break;
        case 4 :
          activeInputState = SafeParcelReader.w(in, position);
          break;
        case 5 :
          groupInfo = (GroupInfo) SafeParcelReader.f(
              in, position, GroupInfo.CREATOR);
          break;
        case 6 :
          standbyState = SafeParcelReader.w(in, position);
          break;
        case 7 :
          sessionInfo = (SessionInfo) SafeParcelReader.f(
              in, position, SessionInfo.CREATOR);
          break;
        case 8 :
          stepInterval = SafeParcelReader.q(in, position);
          break;
        default :
          SafeParcelReader.C(in, position);
          break;
      }
    }
    SafeParcelReader.l(in, start);
    return new DeviceStatus(volume, mute, activeInputState,
        groupInfo, standbyState, sessionInfo, stepInterval);
  }

  @Override
  public final Object[] newArray(int size) {
    return new DeviceStatus[size];
  }

}
