package carousel

import android.os.Parcel
import android.os.Parcelable

/** The page a carousel was on, kept while its row is recycled. */
data class ItemState(val position: Int) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(position)
    }

    companion object CREATOR : Parcelable.Creator<ItemState> {
        override fun createFromParcel(source: Parcel) = ItemState(source.readInt())
        override fun newArray(size: Int) = arrayOfNulls<ItemState>(size)
    }
}
