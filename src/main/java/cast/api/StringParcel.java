/*
 * Wraps one string so it can cross processes as a safe parcel under field id 2. equals and
 * hashCode depend only on that string, so two instances holding the same text compare equal and
 * hash alike.
 */
package cast.api;

import android.os.Parcel;
import android.os.Parcelable;

import common.Objects;
import safeparcel.AbstractSafeParcelable;
import safeparcel.SafeParcelWriter;

public final class StringParcel extends AbstractSafeParcelable {

  public static final Parcelable.Creator<StringParcel> CREATOR
      = new StringParcelCreator();

  private final String value;

  StringParcel(String value) {
    this.value = value;
  }

  /**
   * The public no-arg constructor leaves value null.
   */
  public StringParcel() {
    this.value = null;
  }

  public final String getValue() {
    return this.value;
  }

  @Override
  public final int hashCode() {
    return Objects.hashCode(value);
  }

  @Override
  public final boolean equals(Object object) {
    if (object == this) {
      return true;
    } else if (!(object instanceof StringParcel)) {
      return false;
    }
    StringParcel parcel = (StringParcel) object;
    // Equality delegates to CastUtils.areEqual on the two strings and ignores identity.
    return CastUtils.areEqual(value, parcel.value);
  }

  @Override
  public final void writeToParcel(Parcel dest, int flags) {
    int start = SafeParcelWriter.beginObjectHeader(dest);
    // Id 2 is the only field written, so a reader must take the string from that id.
    SafeParcelWriter.writeString(dest, 2, value, false);
    SafeParcelWriter.finishObjectHeader(dest, start);
  }

}
