/*
 * Parcelable UI copy of a session preview's id, start time and expiration time, each time held as
 * a Long and as a string. The fields are written and read by hand in one fixed order.
 */
package planui

import android.os.Parcel
import android.os.Parcelable

data class SessionPreviewUI(
    val id: String?,
    val startDate: Long,
    val startDateStr: String,
    val expirationDate: Long,
    val expirationDateStr: String,
) : Parcelable {

    override fun writeToParcel(
        out: Parcel,
        flags: Int,
    ) {
        // The write order here must match the read order in createFromParcel exactly; reordering
        // either side assigns values to the wrong fields.
        with(out) {
            // writeString accepts null, which matches the nullable id.
            writeString(id)
            writeLong(startDate)
            writeString(startDateStr)
            writeLong(expirationDate)
            writeString(expirationDateStr)
        }
    }

    /**
     * Returning 0 declares no special objects, such as file descriptors, in the parcel.
     */
    override fun describeContents() = 0
    companion object CREATOR : Parcelable.Creator<SessionPreviewUI> {
        /**
         * Only id may come back null; the two other strings use !!, so a null read for either
         * throws.
         */
        override fun createFromParcel(parcel: Parcel): SessionPreviewUI =
            SessionPreviewUI(
                id = parcel.readString(),
                startDate = parcel.readLong(),
                startDateStr = parcel.readString()!!,
                expirationDate = parcel.readLong(),
                expirationDateStr = parcel.readString()!!,
            )
        override fun newArray(size: Int): Array<SessionPreviewUI?> = arrayOfNulls(size)
    }
}
