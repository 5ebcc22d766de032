/*
 * A request body that pairs a ticket count with booking-question answers: one flat list given once
 * per order and a nested list with one inner list per ticket. Both lists default to empty, and
 * Parcelize lets the body pass between Android components.
 */
package com.jalverex.fever.network.plans.bodies

import android.os.Parcelable
import com.jalverex.fever.home.foryou.model.BookingQuestionAnswer
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import kotlinx.android.parcel.Parcelize

@Parcelize
data class WeltaNiaAnswersBody(
    @SerializedName("ticket_count") @Json(name = "ticket_count") val ticketCount: Int,
    @SerializedName("answers_per_order") @Json(name = "answers_per_order") val answersPerOrder: List<BookingQuestionAnswer> = emptyList(),
    @SerializedName("answers_per_ticket") @Json(name = "answers_per_ticket") val answersPerTicket: List<List<BookingQuestionAnswer>> = emptyList()
) : Parcelable
