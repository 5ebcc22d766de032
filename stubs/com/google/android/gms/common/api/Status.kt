// Stand-in for Play services base (com.google.android.gms:play-services-base), which is not served: the status of a
// Play services call, carried in a broadcast as a parcelable.
package com.google.android.gms.common.api

import android.os.Parcel
import android.os.Parcelable

class Status(val statusCode: Int) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeInt(statusCode)

    companion object CREATOR : Parcelable.Creator<Status> {
        override fun createFromParcel(source: Parcel): Status = Status(source.readInt())

        override fun newArray(size: Int): Array<Status?> = arrayOfNulls(size)
    }
}
