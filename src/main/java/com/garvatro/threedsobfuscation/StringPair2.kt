/*
 * Holds an immutable pair of strings that can pass through an Android Parcel. writeToParcel writes
 * first and then second, and PairCreator reads them back in that same order. Changing one order
 * without the other would swap the two values. Android looks up the creator through the static
 * CREATOR field.
 */
package com.garvatro.threedsobfuscation

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import com.garvatro.threeds.Application

/**
 * Parcelable pair of two strings.
 */
@SuppressLint("ParcelCreator")
class StringPair2(val first: String, val second: String) : Parcelable {
    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StringPair2) return false

        if (first != other.first) return false
        if (second != other.second) return false

        return true
    }

    override fun hashCode(): Int {
        // With first "a" and second "b", this gives 97 * 31 + 98 = 3105. Swapping them gives 98 *
        // 31 + 97 = 3135, so the order of the two strings affects the hash.
        return first.hashCode() * 31 + second.hashCode()
    }

    override fun toString(): String {
        return Application.IdcilIvg("") + first + Application.IdcilIvg("") + second + ""
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(first)
        dest.writeString(second)
    }

    class PairCreator : Parcelable.Creator<StringPair2> {
        override fun createFromParcel(dest: Parcel): StringPair2 {
            // The !! assertions throw if a null string is read. writeToParcel never writes null,
            // because both fields are non-null.
            return StringPair2(dest.readString()!!, dest.readString()!!)
        }

        override fun newArray(size: Int): Array<StringPair2?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StringPair2> = PairCreator()
    }

}
