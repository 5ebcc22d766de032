/*
 * Carries the URI to open and an optional timeout in seconds across an activity launch through a
 * Parcel. writeToParcel and createFromParcel must stay in step: the URI comes first, then a
 * presence int, and the timeout follows only when that int is nonzero. Equality and the hash cover
 * both fields.
 */
package customtab

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

internal class CustomTabConfiguration(
        private val uri: Uri,
        private val timeoutSeconds: Int?,
) : Parcelable {

    fun getTimeoutSeconds(): Int? = timeoutSeconds

    fun getUri(): Uri = uri

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CustomTabConfiguration) return false
        if (uri != other.uri) return false
        if (timeoutSeconds != other.timeoutSeconds) return false
        return true
    }

    override fun hashCode(): Int {
        val resultUri = uri.hashCode()
        val resultTimeoutSeconds = timeoutSeconds?.hashCode() ?: 0
        // Example: a URI hashing to 10 with timeout 30 gives 10*31+30 = 340. A null timeout adds
        // 0.
        return resultUri * 31 + resultTimeoutSeconds
    }

    override fun toString(): String =
            "CustomTabConfiguration(uri=$uri, timeoutSeconds=$timeoutSeconds)"

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(uri, flags)
        // Presence flag, followed by the value only when it is set
        if (timeoutSeconds == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(timeoutSeconds)
        }
    }

    companion object CREATOR : Parcelable.Creator<CustomTabConfiguration> {
        override fun createFromParcel(parcel: Parcel): CustomTabConfiguration {
            // With !! a parcel holding no URI throws here instead of building an instance with a
            // null uri.
            val uri = parcel.readParcelable<Uri>(CustomTabConfiguration::class.java.classLoader)!!
            // The flag is read first. Only a nonzero flag takes a second int, so a null timeout
            // comes back as null.
            val timeoutSeconds = if (parcel.readInt() == 0) null else parcel.readInt()
            return CustomTabConfiguration(uri, timeoutSeconds)
        }

        override fun newArray(size: Int): Array<CustomTabConfiguration?> {
            return arrayOfNulls(size)
        }
    }
}
