/*
 * Describes a shop linked to a plan, with its place, an optional banner URL, its catalog and a
 * thirdSecure flag, and parcels it field by field. equals and hashCode cover all seven fields,
 * including the private planId. writeToParcel and CREATOR must keep one order: id, name, planId,
 * the flag as an int, place as Serializable, banner string, and then the catalog's own parcel
 * data. Reordering either side alone misreads every later field.
 */
package com.jalverex.fever.data.plan.domain.model.shop

import android.os.Parcel
import android.os.Parcelable

class Shop(
    val id: String,
    val name: String,
    private val planId: Long,
    val thirdSecure: Boolean = false,
    val place: ShopPlace,
    val bannerUrl: String?,
    val catalog: Catalog
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Shop) return false

        if (id != other.id) return false
        if (name != other.name) return false
        if (planId != other.planId) return false
        if (thirdSecure != other.thirdSecure) return false
        if (place != other.place) return false
        if (bannerUrl != other.bannerUrl) return false
        if (catalog != other.catalog) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + planId.hashCode()
        // The boolean adds 1 or 0 to the hash, so two shops that differ only in this flag usually
        // hash differently.
        result = 31 * result + (if (thirdSecure) 1 else 0)
        result = 31 * result + place.hashCode()
        result = 31 * result + (bannerUrl?.hashCode() ?: 0)
        result = 31 * result + catalog.hashCode()
        return result
    }

    override fun toString(): String =
        "Shop(id=$id, name=$name, planId=$planId, thirdSecure=$thirdSecure, place=$place, bannerUrl=$bannerUrl, catalog=$catalog)"

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(name)
        dest.writeLong(planId)
        // Parcel holds the flag as an int; the reader maps 0 to false and any other value to true.
        dest.writeInt(if (thirdSecure) 1 else 0)
        // The place goes through Java serialization, which also writes its nested ShopCity because
        // both are Serializable.
        dest.writeSerializable(place)
        dest.writeString(bannerUrl)
        catalog.writeToParcel(dest, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Shop> = object : Parcelable.Creator<Shop> {
            // id and name are read with !!, so a null string there throws NullPointerException;
            // bannerUrl may come back null.
            override fun createFromParcel(source: Parcel): Shop {
                return Shop(
                    source.readString()!!,
                    source.readString()!!,
                    source.readLong(),
                    when (source.readInt()) {
                        0 -> false
                        else -> true
                    },
                    source.readSerializable() as ShopPlace,
                    source.readString(),
                    Catalog.CREATOR.createFromParcel(source)
                )
            }

            override fun newArray(size: Int): Array<Shop?> {
                return arrayOfNulls(size)
            }
        }
    }
}
