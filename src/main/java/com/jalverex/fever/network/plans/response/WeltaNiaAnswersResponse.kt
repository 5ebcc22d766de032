/*
 * A parcelable reply that holds only the answers group id read from "answers_group_id".
 */
package com.jalverex.fever.network.plans.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import kotlinx.android.parcel.Parcelize

@Parcelize
data class WeltaNiaAnswersResponse(
    @SerializedName("answers_group_id") @Json(name = "answers_group_id") val answersGroupId: String
) : Parcelable
