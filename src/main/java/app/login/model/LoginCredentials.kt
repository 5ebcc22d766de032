/*
 * Holds a name, a last name and accepted term identifiers, and implements Parcelable by hand.
 */
package app.login.model

import android.os.Parcel
import android.os.Parcelable

data class LoginCredentials(
  val name: String,
  val lastName: String,
  val acceptedTerms: List<String>
) : Parcelable {

  override fun describeContents(): Int = 0

  /**
   * Field order must match the reads in createFromParcel: two strings, then the string list.
   */
  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(name)
    dest.writeString(lastName)
    dest.writeStringList(acceptedTerms)
  }

  override fun toString(): String {
    return "RequiredUserInformation(name=$name, lastName=$lastName, acceptedTerms=$acceptedTerms)"
  }

  companion object {

    @JvmField
    val CREATOR: Parcelable.Creator<LoginCredentials> = object : Parcelable.Creator<LoginCredentials> {
      // Reads in write order; each !! throws if the parcel yields a null string or list.
      override fun createFromParcel(parcel: Parcel): LoginCredentials {
        return LoginCredentials(
          parcel.readString()!!,
          parcel.readString()!!,
          parcel.createStringArrayList()!!
        )
      }

      override fun newArray(size: Int): Array<LoginCredentials?> = arrayOfNulls(size)
    }
  }
}
