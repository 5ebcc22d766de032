/*
 * Models the entries a search screen can show (categories, free-text queries, cities and plans) as
 * one sealed type that also implements the filter Category contract and Parcelable. Each subtype
 * maps its own fields onto the shared name, id and type and onto categoryTitle, categoryId and
 * photoUrl, so callers can treat all entries alike. Every subtype writes its fields to a Parcel in
 * a fixed order, and its CREATOR must read them back in exactly that order. toMap flattens any
 * entry into a small key-value map.
 */
package app.search.ui2

import android.os.Parcel
import android.os.Parcelable
import app.search3.LocationLabel
import fields.ItemField
import planui.SessionPreviewUI as SessionPreview
import rating.PriceInfo

sealed class SearchItem(open val name: String, open val id: String, open val type: ItemType) :
    app.search.filters.Category, Parcelable {
    /**
     * Each value string equals its constant's name and is what toMap emits as the item type.
     */
    enum class ItemType(val value: String) {
        CATEGORY("CATEGORY"),
        QUERY("QUERY"),
        CITY("CITY"),
        PLAN("PLAN");
    }

    data class Category(
        override val name: String,
        override val id: String,
        val photo: String?
    ) : SearchItem(name, id, type = ItemType.CATEGORY) {
        override val categoryTitle: String
            get() = name
        override val categoryId: String
            get() = id
        override val photoUrl: String?
            get() = photo

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Category> {
                // Reads fields in the order writeToParcel writes them; name and id must be
                // non-null, while a null photo is read back as null.
                override fun createFromParcel(parcel: Parcel) = Category(
                    name = parcel.readString()!!,
                    id = parcel.readString()!!,
                    photo = parcel.readString()
                )

                override fun newArray(size: Int): Array<Category?> {
                    return arrayOfNulls(size)
                }
            }
        }

        /**
         * Zero means the parcel holds no file descriptors.
         */
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(name)
            out.writeString(id)
            out.writeString(photo)
        }

    }

    /**
     * The superclass id is the display name, but categoryId is the query text; for example,
     * Query("Cafes", "coffee near me") has id "Cafes" and categoryId "coffee near me".
     */
    data class Query(override val name: String, val query: String) : SearchItem(name, name, type = ItemType.QUERY) {
        override val categoryTitle: String
            get() = name
        override val categoryId: String
            get() = query
        override val photoUrl: String?
            get() = null

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Query> {
                override fun createFromParcel(parcel: Parcel) = Query(
                    name = parcel.readString()!!,
                    query = parcel.readString()!!
                )

                override fun newArray(size: Int): Array<Query?> {
                    return arrayOfNulls(size)
                }
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * No subtype tag is written, so only Query.CREATOR can read these bytes back.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(name)
            out.writeString(query)
        }

    }

    /**
     * The city code serves as both id and categoryId; country is only carried along in equality
     * and in the parcel.
     */
    data class City(override val name: String, val code: String, val country: String) :
        SearchItem(name, code, type = ItemType.CITY) {
        override val categoryTitle: String
            get() = name
        override val categoryId: String
            get() = code
        override val photoUrl: String?
            get() = null

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<City> {
                override fun createFromParcel(parcel: Parcel) = City(
                    name = parcel.readString()!!,
                    code = parcel.readString()!!,
                    country = parcel.readString()!!
                )

                override fun newArray(size: Int): Array<City?> {
                    return arrayOfNulls(size)
                }
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(name)
            out.writeString(code)
            out.writeString(country)
        }

    }

    /**
     * A plan result whose title becomes the shared name; photoUrl is declared non-null here,
     * unlike the other subtypes.
     */
    data class SearchedPlan(
        override val id: String,
        val imageUrl: String,
        val title: String,
        val price: PriceInfo,
        val sessions: List<SessionPreview>,
        val nextAvailableSessionTimes: List<String>,
        val rating: Float,
        val cityName: String,
        val cityCode: String,
        val isTimeless: Boolean,
        val userCityCode: String?,
        val locationLabel: LocationLabel
    ) : SearchItem(title, id, type = ItemType.PLAN) {
        override val photoUrl: String
            get() = imageUrl
        override val categoryTitle: String
            get() = title
        override val categoryId: String
            get() = id

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<SearchedPlan> {
                override fun createFromParcel(parcel: Parcel) = SearchedPlan(
                    id = parcel.readString()!!,
                    imageUrl = parcel.readString()!!,
                    title = parcel.readString()!!,
                    price = parcel.readSerializable() as PriceInfo,
                    sessions = (0 until parcel.readInt()).map {
                        SessionPreview.CREATOR.createFromParcel(parcel)
                    },
                    nextAvailableSessionTimes = parcel.createStringArrayList()!!,
                    rating = parcel.readFloat(),
                    cityName = parcel.readString()!!,
                    cityCode = parcel.readString()!!,
                    isTimeless = parcel.readInt() != 0,
                    userCityCode = parcel.readString(),
                    locationLabel = parcel.readParcelable(SearchedPlan::class.java.classLoader)!!
                )

                override fun newArray(size: Int): Array<SearchedPlan?> {
                    return arrayOfNulls(size)
                }
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * The write order here is the wire format, so adding, removing or reordering a write needs
         * the same change in createFromParcel.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(id)
            out.writeString(imageUrl)
            out.writeString(title)
            out.writeSerializable(price)
            out.writeInt(sessions.size)
            sessions.forEach { it.writeToParcel(out, flags) }
            out.writeStringList(nextAvailableSessionTimes)
            out.writeFloat(rating)
            out.writeString(cityName)
            out.writeString(cityCode)
            out.writeInt(if (isTimeless) 1 else 0)
            out.writeString(userCityCode)
            out.writeParcelable(locationLabel, flags)
        }

    }

    /**
     * Flattens any entry into three entries keyed by ItemField values; for example, City("Rome",
     * "ROM", "IT") gives id "ROM", title "Rome" and type "CITY".
     */
    fun toMap(): Map<String, Any> {
        return mapOf(
            ItemField.ITEM_ID.value to this.id,
            ItemField.ITEM_TITLE.value to this.name,
            ItemField.ITEM_TYPE.value to this.type.value,
        )
    }
}
