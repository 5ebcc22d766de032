/*
 * Carries the arguments of a plan-detail screen through a Parcel. writeToParcel writes the fields
 * in a fixed order, and createFromParcel reads them back in exactly that order, so a change to one
 * must be mirrored in the other. The enum travels as its constant name and the tracking info as a
 * Serializable. The map travels as a count followed by key/value string pairs.
 */
package com.jalverex.fever.events.plan.ui.fragment.detail

import android.os.Parcel
import android.os.Parcelable
import com.jalverex.fever.events.plan.ui.fragment.detail.PlanDetailNavigation.FragmentType
import java.util.HashMap
import app.search3.Parameters

data class PlanDetailCommonHolderArguments(
    val planId: String,
    val shopId: String,
    var type: FragmentType,
    val sessionId: String?,
    val trackingInfo: Parameters?,
    val positionInCalendar: Int,
    val purchaseSource: String?,
    val purchaseIndex: Int,
    val referralCode: String?,
    val params: HashMap<String, String?>
) : Parcelable {
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.let { parcel ->
            parcel.writeString(planId)
            parcel.writeString(shopId)
            // Only the constant name is stored. On read, valueOf throws IllegalArgumentException
            // if that name no longer matches a FragmentType constant.
            parcel.writeString(type.name)
            parcel.writeString(sessionId)
            parcel.writeSerializable(trackingInfo)
            parcel.writeInt(positionInCalendar)
            parcel.writeString(purchaseSource)
            parcel.writeInt(purchaseIndex)
            parcel.writeString(referralCode)
            // The size is written first so the reader knows how many pairs follow: a map of
            // "a"→"1" and "b"→null is written as 2, "a", "1", "b", null.
            parcel.writeInt(params.size)
            params.forEach {
                parcel.writeString(it.key)
                parcel.writeString(it.value)
            }
        }
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = PlanDetailArgumentsCreator()
    }

    class PlanDetailArgumentsCreator : Parcelable.Creator<PlanDetailCommonHolderArguments> {
        override fun createFromParcel(parcel: Parcel): PlanDetailCommonHolderArguments {
            // planId, shopId, the type name and each map key are non-null in the constructor, so a
            // null read here fails with a NullPointerException instead of building a broken
            // object.
            val planId = parcel.readString()!!
            val shopId = parcel.readString()!!
            val type = FragmentType.valueOf(parcel.readString()!!)
            val sessionId = parcel.readString()
            // The cast is to a nullable type, so a null written by writeSerializable comes back as
            // null instead of failing.
            val trackingInfo = parcel.readSerializable() as Parameters?
            val positionInCalendar = parcel.readInt()
            val purchaseSource = parcel.readString()
            val purchaseIndex = parcel.readInt()
            val referralCode = parcel.readString()
            val size = parcel.readInt()
            // The map is created with the read count as its initial capacity.
            val params = HashMap<String, String?>(size)
            for (i in 0 until size) {
                val key = parcel.readString()!!
                val value = parcel.readString()
                params[key] = value
            }
            return PlanDetailCommonHolderArguments(
                planId,
                shopId,
                type,
                sessionId,
                trackingInfo,
                positionInCalendar,
                purchaseSource,
                purchaseIndex,
                referralCode,
                params
            )
        }

        /**
         * Returns an array of the requested length with every slot null, as Parcelable.Creator
         * requires.
         */
        override fun newArray(p0: Int): Array<PlanDetailCommonHolderArguments?> = arrayOfNulls(p0)
    }
}
