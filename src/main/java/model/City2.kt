/*
 * Holds a city record that Android can pass between components inside a Parcel. writeToParcel
 * writes the twelve fields in constructor order, and Creator reads them back in that same order,
 * so the two must change together. Booleans are carried as the ints 1 and 0.
 */
package model

import android.os.Parcel
import android.os.Parcelable

class City2(
    private val id: Long,
    val code: String,
    val name: String,
    val countryName: String,
    private val countryCode: String,
    val regionAbbreviation: String,
    private val imageUrl: String,
    private val imageLanguage: String,
    private val thumbnailUrl: String,
    private val hidden: Boolean,
    private val isTopCity: Boolean,
    private val language: String
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Each string read is unwrapped with !!, so a null string in the parcel throws
     * NullPointerException.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(id)
        out.writeString(code)
        out.writeString(name)
        out.writeString(countryName)
        out.writeString(countryCode)
        out.writeString(regionAbbreviation)
        out.writeString(imageUrl)
        out.writeString(imageLanguage)
        out.writeString(thumbnailUrl)
        out.writeInt(if (hidden) 1 else 0)
        out.writeInt(if (isTopCity) 1 else 0)
        out.writeString(language)
    }

    class Creator : Parcelable.Creator<City2> {
        /**
         * Reads in the exact write order: a long, eight strings, two ints, then one string. Any
         * mismatch shifts every later field.
         */
        override fun createFromParcel(parcel: Parcel): City2 {
            return City2(
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<City2?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<City2> = Creator()
    }
}
