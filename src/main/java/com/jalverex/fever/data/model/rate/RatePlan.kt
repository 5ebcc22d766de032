/*
 * Holds one ticket's rating details, parsed by Moshi from the JSON keys given, and passes them
 * between Android components as a Parcelable. writeToParcel and createFromParcel must handle the
 * fields in the same fixed order.
 */
package com.jalverex.fever.data.model.rate

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json

data class RatePlan(
    @Json(name = "id")
    val ticketId: Long = 0,
    @Json(name = "cover_image")
    val coverImage: String? = null,
    @Json(name = "name")
    val name: String,
    @Json(name = "ticket_date_iso")
    val ticketDateIso: String,
    @Json(name = "num_tickets")
    val numTickets: Int? = 0,
    @Json(name = "main_plan_id")
    val planId: Long = 0,
    @Json(name = "external_review_url")
    val externalReviewUrl: String? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Field order here must match createFromParcel exactly. Adding or reordering a field on only
     * one side makes every later read misaligned.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(this.ticketId)
        out.writeString(this.coverImage)
        out.writeString(this.name)
        out.writeString(this.ticketDateIso)
        // Presence flag first, then the value when there is one
        numTickets?.let {
            out.writeInt(1)
            out.writeInt(it)
        } ?: out.writeInt(0)
        out.writeLong(this.planId)
        out.writeString(this.externalReviewUrl)
    }

    companion object CREATOR : Parcelable.Creator<RatePlan> {
        /**
         * Fields are read in constructor order. Name and ticketDateIso are asserted with !!, so a
         * null in either throws.
         */
        override fun createFromParcel(parcel: Parcel): RatePlan = RatePlan(
            parcel.readLong(), parcel.readString(), parcel.readString()!!, parcel.readString()!!,
            when (parcel.readInt()) {
                // A count of 0 is written as 1 then 0 and reads back as 0. A null count is written
                // as a lone 0 and reads back as null.
                0 -> null
                else -> parcel.readInt()
            },
            parcel.readLong(), parcel.readString()
        )

        override fun newArray(size: Int): Array<RatePlan?> = arrayOfNulls(size)
    }
}
