/*
 * A code value with an optional image URL that can be carried in an Android Parcel, for example
 * inside a Bundle. writeToParcel writes value and then imageUrl, and CREATOR reads them back in
 * the same order, so the two sides must change together.
 */
package app.dorralio

import android.os.Parcel
import android.os.Parcelable

class DorraLioCode(val value: String, val imageUrl: String?) : Parcelable {
    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DorraLioCode) return false

        if (value != other.value) return false
        if (imageUrl != other.imageUrl) return false

        return true
    }

    override fun hashCode(): Int {
        var result = value.hashCode()
        result = 31 * result + (imageUrl?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "DorraLioCode(value=$value, imageUrl=$imageUrl)"
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(value)
        out.writeString(imageUrl)
    }

    companion object CREATOR : Parcelable.Creator<DorraLioCode> {
        /**
         * The !! throws if the first string read back is null; value is never null when written,
         * so a parcel produced by writeToParcel always has it.
         */
        override fun createFromParcel(parcel: Parcel): DorraLioCode = DorraLioCode(parcel.readString()!!, parcel.readString())
        override fun newArray(size: Int): Array<DorraLioCode?> = arrayOfNulls(size)
    }

}
