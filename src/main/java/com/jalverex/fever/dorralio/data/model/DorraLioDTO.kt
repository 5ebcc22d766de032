package com.jalverex.fever.dorralio.data.model

import androidx.annotation.Keep
import serialization.SerializedName2

/**
 * Wire model for a virtual wallet, kept from shrinking so reflection can match fields to the names
 * given. Kotlin defaults apply only when the deserializer calls the constructor; fields without a
 * default, such as code, balance and medium, are expected in every payload.
 */
@Keep
data class DorraLioDTO(
    @SerializedName2(name = "id")
    val id: String,
    @SerializedName2(name = "name")
    val name: String,
    @SerializedName2(name = "expiration")
    val expiration: String,
    @SerializedName2(name = "code")
    val code: DorraLioCodeDTO,
    @SerializedName2(name = "thumbnail")
    val thumbnailUrl: String? = null,
    @SerializedName2(name = "primary_color")
    val primaryColor: String = "#FFFFFF",
    @SerializedName2(name = "text_color")
    val textColor: String = "#06232C",
    @SerializedName2(name = "faq_url")
    val faqUrl: String? = null,
    @SerializedName2(name = "balance")
    val balance: DorraLioBalanceDTO,
    @SerializedName2(name = "top_up_plan_id")
    val topUpPlanId: Long,
    @SerializedName2(name = "is_refundable")
    val isRefundable: Boolean = false,
    @SerializedName2(name = "medium")
    val medium: DorraLioMediumDTO,
    @SerializedName2(name = "bracelet_code")
    val braceletCode: String? = null,
    @SerializedName2(name = "action")
    val action: DorraLioActionDTO? = null
)
