/*
 * Parcelable holder of four non-null strings, written and read back in one fixed order.
 */
package com.garvatro.threedsobfuscation

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

@SuppressLint("ParcelCreator")
internal data class SdkParams(val intent: String, val message: String, val directory: String, val key: String) :
    Parcelable {

    override fun describeContents() = 0

    /**
     * The write order must match the read order in createFromParcel, or the four strings land in
     * the wrong fields.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(intent)
        parcel.writeString(message)
        parcel.writeString(directory)
        parcel.writeString(key)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SdkParams> = object : Parcelable.Creator<SdkParams> {
            // If a slot holds null, the !! throws NullPointerException, but writeToParcel only
            // writes these non-null properties.
            override fun createFromParcel(parcel: Parcel) = SdkParams(
                intent = parcel.readString()!!,
                message = parcel.readString()!!,
                directory = parcel.readString()!!,
                key = parcel.readString()!!
            )

            override fun newArray(size: Int): Array<SdkParams?> = arrayOfNulls(size)
        }
    }
}
