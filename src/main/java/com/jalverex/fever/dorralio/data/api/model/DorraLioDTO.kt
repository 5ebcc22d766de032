/*
 * Describes one entry read from JSON. The id, name, expiration string, nested code, balance,
 * top-up plan id and medium are non-nullable. The thumbnail, FAQ URL, bracelet code and action are
 * nullable. Several properties use Kotlin names that differ from their snake_case JSON keys.
 */
package com.jalverex.fever.dorralio.data.api.model

import com.squareup.moshi.Json
import androidx.annotation.Keep

/**
 * Kotlin defaults apply when these arguments are omitted: primary color #FFFFFF, text color
 * #06232C, and isRefundable false.
 */
@Keep
data class DorraLioDTO(
    @Json(name = "id") val id: String,
    @Json(name = "name") val name: String,
    @Json(name = "expiration") val expiration: String,
    @Json(name = "code") val code: DorraLioCodeDTO,
    @Json(name = "thumbnail") val thumbnailUrl: String? = null,
    @Json(name = "primary_color") val primaryColor: String = "#FFFFFF",
    @Json(name = "text_color") val textColor: String = "#06232C",
    @Json(name = "faq_url") val faqUrl: String? = null,
    @Json(name = "balance") val balance: DorraLioBalanceDTO,
    @Json(name = "top_up_plan_id") val topUpPlanId: Long,
    @Json(name = "is_refundable") val isRefundable: Boolean = false,
    @Json(name = "medium") val medium: DorraLioMediumDTO,
    @Json(name = "bracelet_code") val braceletCode: String? = null,
    @Json(name = "action") val action: DorraLioEntryActionDTO? = null,
)
