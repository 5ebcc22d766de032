/*
 * Pairs a text colour int with a POTypography and makes the pair Parcelable with value equality.
 * The parcel holds the colour first and then the typography's own fields, so createFromParcel
 * reads the int before handing off to POTypography.CREATOR.
 */
package ui.style

import android.os.Parcel
import android.os.Parcelable

class POTextStyle(
    val color: Int,
    val typography: POTypography
) : Parcelable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is POTextStyle) return false

        if (color != other.color) return false
        if (typography != other.typography) return false

        return true
    }

    override fun hashCode(): Int {
        var result = color.hashCode()
        result = 31 * result + typography.hashCode()
        return result
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(color)
        // The typography fields are written inline, not as a nested parcelable, so reading must
        // call POTypography.CREATOR at exactly this position.
        typography.writeToParcel(out, flags)
    }

    override fun toString(): String {
        return "POTextStyle(color=$color, typography=$typography)"
    }

    companion object CREATOR : Parcelable.Creator<POTextStyle> {
        override fun createFromParcel(parcel: Parcel): POTextStyle {
            return POTextStyle(
                parcel.readInt(),
                POTypography.CREATOR.createFromParcel(parcel),
            )
        }

        override fun newArray(size: Int): Array<POTextStyle?> {
            return arrayOfNulls(size)
        }
    }
}
