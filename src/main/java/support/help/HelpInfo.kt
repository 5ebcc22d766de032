/*
 * Carries optional help context (plan, session, country, code, ticket and email) and implements
 * Parcelable by hand. writeToParcel and the private Parcel constructor must write and read the
 * seven fields in the same order, with the ticket id behind an int flag. Reordering either side
 * shifts every later field.
 */
package support.help

import android.os.Parcel
import android.os.Parcelable

data class HelpInfo(
    val planId: String? = null,
    val planName: String? = null,
    val sessionId: String? = null,
    val country: String? = null,
    val code: String? = null,
    val ticketId: Long? = -1,
    val email: String? = null
) : Parcelable {

    private constructor(parcel: Parcel) : this(
        planId = parcel.readString(),
        planName = parcel.readString(),
        sessionId = parcel.readString(),
        country = parcel.readString(),
        code = parcel.readString(),
        ticketId = if (parcel.readInt() == 0) null else parcel.readLong(),
        email = parcel.readString()
    )

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(planId)
        out.writeString(planName)
        out.writeString(sessionId)
        out.writeString(country)
        out.writeString(code)
        // A leading flag tells whether a ticket id follows.
        if (ticketId == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeLong(ticketId)
        }
        out.writeString(email)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The companion is named CREATOR because Android's Parcelable mechanism looks up that field to
     * rebuild instances.
     */
    companion object CREATOR : Parcelable.Creator<HelpInfo> {
        override fun createFromParcel(parcel: Parcel): HelpInfo {
            return HelpInfo(parcel)
        }

        /**
         * Returns an array with every slot null, for the platform to fill.
         */
        override fun newArray(size: Int): Array<HelpInfo?> {
            return arrayOfNulls(size)
        }
    }
}
