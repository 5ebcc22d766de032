/*
 * Holds a border's corner radius, width and colour as plain ints, with value equality over all
 * three. The class is Parcelable: writeToParcel and createFromParcel must keep the same order of
 * radius, width and colour.
 */
package ui.style

import android.os.Parcel
import android.os.Parcelable

class POBorderStyle(
    val radiusDp: Int,
    val widthDp: Int,
    val color: Int
) : Parcelable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is POBorderStyle) return false

        if (radiusDp != other.radiusDp) return false
        if (widthDp != other.widthDp) return false

        return color == other.color
    }

    /**
     * Uses the same three fields as equals, combined with the 31 multiplier, so equal styles
     * always give equal hashes.
     */
    override fun hashCode(): Int {
        var result = radiusDp.hashCode()
        result = 31 * result + widthDp.hashCode()
        result = 31 * result + color.hashCode()
        return result
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(radiusDp)
        out.writeInt(widthDp)
        out.writeInt(color)
    }

    override fun toString(): String {
        return "POBorderStyle(radiusDp=$radiusDp, widthDp=$widthDp, color=$color)"
    }

    companion object CREATOR : Parcelable.Creator<POBorderStyle> {
        /**
         * Reads the three ints in write order. All fields are ints, so a swapped read would
         * silently swap values rather than fail.
         */
        override fun createFromParcel(parcel: Parcel): POBorderStyle {
            return POBorderStyle(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
            )
        }

        override fun newArray(size: Int): Array<POBorderStyle?> {
            return arrayOfNulls(size)
        }
    }
}
