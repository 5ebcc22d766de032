/*
 * Describes a text style as a Parcelable value with field-by-field equality and a set of named
 * presets. Its fields are an optional font resource, a weight, an italic flag, and a size and line
 * height in sp. Parceling writes the fields in constructor order, puts an int presence flag in
 * front of the font resource, and writes the weight as its enum name; createFromParcel reads them
 * back in the same order. The companion presets are public. TypographyPresets exposes TITLE_SMALL
 * and TitleMedium, and TitleMedium returns its private HEADLINE_MEDIUM.
 */
package ui.style

import android.os.Parcel
import android.os.Parcelable

class POTypography(
    val fontResId: Int? = null,
    val weight: FontWeight,
    val italic: Boolean = false,
    val textSizeSp: Int,
    val lineHeightSp: Int
) : Parcelable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is POTypography) return false

        if (fontResId != other.fontResId) return false
        if (weight != other.weight) return false
        if (italic != other.italic) return false
        if (textSizeSp != other.textSizeSp) return false

        return lineHeightSp == other.lineHeightSp
    }

    override fun hashCode(): Int {
        // fontResId is nullable, and hashCode on a null Int? gives 0, so a style without a font
        // still hashes.
        var result = fontResId.hashCode()
        result = 31 * result + weight.hashCode()
        result = 31 * result + (if (italic) 1 else 0)
        result = 31 * result + textSizeSp.hashCode()
        result = 31 * result + lineHeightSp.hashCode()
        return result
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Presence flag, followed by the value only when present
        if (fontResId == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(fontResId)
        }
        // The weight writes its enum name. Renaming a constant makes parcels written under the old
        // name fail to read.
        weight.writeToParcel(out, flags)
        out.writeInt(if (italic) 1 else 0)
        out.writeInt(textSizeSp)
        out.writeInt(lineHeightSp)
    }

    override fun toString(): String {
        return "POTypography(" +
                "fontResId=$fontResId, " +
                "weight=$weight, " +
                "italic=$italic, " +
                "textSizeSp=$textSizeSp, " +
                "lineHeightSp=$lineHeightSp)"
    }

    /**
     * Each constant holds a numeric weight from 100 to 900 in steps of 100 in value, but parceling
     * uses name, not value.
     */
    enum class FontWeight(val value: Int) : Parcelable {
        THIN(100),
        EXTRA_LIGHT(200),
        LIGHT(300),
        NORMAL(400),
        MEDIUM(500),
        SEMI_BOLD(600),
        BOLD(700),
        EXTRA_BOLD(800),
        BLACK(900);

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(name)
        }

        companion object CREATOR : Parcelable.Creator<FontWeight> {
            override fun createFromParcel(parcel: Parcel): FontWeight {
                // valueOf throws IllegalArgumentException for an unknown name, and the !! throws
                // if the string read is null.
                return valueOf(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<FontWeight?> {
                return arrayOfNulls(size)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<POTypography> {

        override fun createFromParcel(parcel: Parcel): POTypography {
            return POTypography(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                FontWeight.CREATOR.createFromParcel(parcel),
                parcel.readInt() != 0,
                parcel.readInt(),
                parcel.readInt(),
            )
        }

        override fun newArray(size: Int): Array<POTypography?> {
            return arrayOfNulls(size)
        }

        // For Titles
        val TITLE_LARGE = POTypography(
            weight = FontWeight.NORMAL, textSizeSp = 24, lineHeightSp = 32,
        )
        val TITLE_MEDIUM = POTypography(
            weight = FontWeight.NORMAL, textSizeSp = 20, lineHeightSp = 24,
        )

        // For body text
        val BODY_MEDIUM = POTypography(
            weight = FontWeight.NORMAL, textSizeSp = 16, lineHeightSp = 24,
        )

        // For Labels
        val LABEL_LARGE = POTypography(
            weight = FontWeight.MEDIUM, textSizeSp = 16, lineHeightSp = 24,
        )
        val BODY_SMALL = POTypography(
            weight = FontWeight.NORMAL, textSizeSp = 12, lineHeightSp = 16,
        )
        val LABEL_SMALL = POTypography(
            weight = FontWeight.MEDIUM, textSizeSp = 12, lineHeightSp = 16,
        )

        // For buttons
        val BUTTON_MEDIUM = POTypography(
            weight = FontWeight.NORMAL, textSizeSp = 16, lineHeightSp = 24,
        )
        /**
         * BUTTON_MEDIUM, BUTTON_LARGE and BUTTON_SMALL hold identical values, so they compare
         * equal and hash alike.
         */
        val BUTTON_LARGE = POTypography(
            weight = FontWeight.NORMAL, textSizeSp = 16, lineHeightSp = 24,
        )
        val BUTTON_SMALL = POTypography(
            weight = FontWeight.NORMAL, textSizeSp = 16, lineHeightSp = 24,
        )

        // for other components
        val SUBTITLE = POTypography(
            weight = FontWeight.MEDIUM, textSizeSp = 16, lineHeightSp = 24,
        )
    }

    /**
     * A second preset group nested in POTypography; only TITLE_SMALL and TitleMedium are visible
     * outside it.
     */
    object TypographyPresets {

        val TITLE_SMALL = POTypography(
            weight = FontWeight.MEDIUM, textSizeSp = 18, lineHeightSp = 24,
        )

        /**
         * A computed getter that returns the same HEADLINE_MEDIUM instance on each call: medium
         * weight, 20sp on a 28sp line height.
         */
        val TitleMedium: POTypography
            get() = HEADLINE_MEDIUM

        private val HEADLINE_LARGE = POTypography(
            weight = FontWeight.MEDIUM, textSizeSp = 24, lineHeightSp = 32,
        )

        private val HEADLINE_MEDIUM = POTypography(
            weight = FontWeight.MEDIUM, textSizeSp = 20, lineHeightSp = 28,
        )

        // For Displays
        private val DISPLAY_LARGE = POTypography(
            weight = FontWeight.MEDIUM, textSizeSp = 36, lineHeightSp = 44,
        )
    }
}
