/*
 * Holds a snapshot of a device's volume, mute flag, active-input and standby states, group and
 * session info and step interval, and moves it across processes as a safe parcel. writeToParcel
 * tags each field with an id from 2 to 8, and DeviceStatusCreator reads the same ids back into the
 * package-private constructor. No method of the class changes a field after construction.
 */
package cast.api;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Locale;

import cast.common.GroupInfo;
import cast.common.SessionInfo;
import common.Objects;
import safeparcel.AbstractSafeParcelable;
import safeparcel.SafeParcelWriter;

public final class DeviceStatus extends AbstractSafeParcelable {

  public static final Parcelable.Creator<DeviceStatus> CREATOR
      = new DeviceStatusCreator();

  /**
   * Set to NaN by the no-arg constructor.
   */
  private double volume;

  private boolean mute;

  /**
   * Set to -1 by the no-arg constructor, as is standbyState.
   */
  private int activeInputState;
  private GroupInfo groupInfo;
  private int standbyState;
  private SessionInfo sessionInfo;
  /**
   * Set to NaN by the no-arg constructor.
   */
  private double stepInterval;

  DeviceStatus(double volume, boolean mute, int activeInputState,
      GroupInfo groupInfo, int standbyState, SessionInfo sessionInfo,
      double stepInterval) {
    this.volume = volume;
    this.mute = mute;
    this.activeInputState = activeInputState;
    this.groupInfo = groupInfo;
    this.standbyState = standbyState;
    this.sessionInfo = sessionInfo;
    this.stepInterval = stepInterval;
  }

  public DeviceStatus() {
    // Marks every value unset: doubles become NaN, ints become -1 and the nested objects become
    // null.
    this(Double.NaN, false, -1, null, -1, null, Double.NaN);
  }

  public final double getStepInterval() {
    return stepInterval;
  }

  public final double getVolume() {
    return volume;
  }

  public final int getActiveInputState() {
    return activeInputState;
  }

  public final int getStandbyState() {
    return standbyState;
  }

  public final GroupInfo getGroupInfo() {
    return groupInfo;
  }

  public final SessionInfo getSessionInfo() {
    return sessionInfo;
  }

  public final boolean isMute() {
    return mute;
  }

  @Override
  public final boolean equals(Object object) {
    if (object == this) {
      return true;
    } else if (!(object instanceof DeviceStatus)) {
      return false;
    }
    DeviceStatus status = (DeviceStatus) object;
    // All seven fields must match; doubles are compared with == and the nested group and session
    // objects through CastUtils.areEqual.
    return volume == status.volume
        && mute == status.mute
        && activeInputState == status.activeInputState
        && CastUtils.areEqual(groupInfo, status.groupInfo)
        && standbyState == status.standbyState
        && CastUtils.areEqual(sessionInfo, status.sessionInfo)
        && stepInterval == status.stepInterval;
  }

  @Override
  public final int hashCode() {
    // Hashes the same seven fields that equals compares, so equal instances get equal hashes.
    return Objects.hashCode(volume, mute, activeInputState,
        groupInfo, standbyState, sessionInfo, stepInterval);
  }

  @Override
  public final String toString() {
    // Only volume is printed, with %f's six decimals; 0.5 gives "volume=0.500000".
    return String.format(Locale.ROOT, "volume=%f", volume);
  }

  @Override
  public final void writeToParcel(Parcel dest, int flags) {
    // The ids 2 to 8 written below must match the switch cases in DeviceStatusCreator, and
    // beginObjectHeader's start must be passed to finishObjectHeader.
    int start = SafeParcelWriter.beginObjectHeader(dest);
    SafeParcelWriter.writeDouble(dest, 2, volume);
    SafeParcelWriter.writeBoolean(dest, 3, mute);
    SafeParcelWriter.writeInt(dest, 4, activeInputState);
    SafeParcelWriter.writeParcelable(dest, 5, groupInfo, flags, false);
    SafeParcelWriter.writeInt(dest, 6, standbyState);
    SafeParcelWriter.writeParcelable(dest, 7, sessionInfo, flags, false);
    SafeParcelWriter.writeDouble(dest, 8, stepInterval);
    SafeParcelWriter.finishObjectHeader(dest, start);
  }

}
