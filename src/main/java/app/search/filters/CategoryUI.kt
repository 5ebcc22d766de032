/*
 * Parcelable category value whose interface getters return its own constructor fields.
 * writeToParcel writes id, title and photo in that order, and the creator reads them back in the
 * same order, so the two must change together.
 */
package app.search.filters

import android.os.Parcel
import android.os.Parcelable

data class CategoryUI(
        val id: String,
        val title: String,
        val photo: String?) : Category {

    override val categoryTitle: String
        get() = title

    override val categoryId: String
        get() = id

    override val photoUrl: String?
        get() = photo

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(title)
        parcel.writeString(photo)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<CategoryUI> = object : Parcelable.Creator<CategoryUI> {
            override fun createFromParcel(parcel: Parcel): CategoryUI {
                // Id and title are asserted non-null on read, while photo may come back null.
                return CategoryUI(parcel.readString()!!, parcel.readString()!!, parcel.readString())
            }

            override fun newArray(size: Int): Array<CategoryUI?> {
                return arrayOfNulls(size)
            }
        }
    }
}
