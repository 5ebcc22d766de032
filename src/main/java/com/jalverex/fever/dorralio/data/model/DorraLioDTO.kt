/*
 * Holds one DorraLio record that Moshi reads from JSON, where each @Json name maps a snake_case
 * key onto a property, and code, balance, medium and action stay nested DTOs.
 */
package com.jalverex.fever.dorralio.data.model

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class DorraLioDTO(
    @Json(name = "id")
    val id: String,
    @Json(name = "name")
    val name: String,
    @Json(name = "expiration")
    val expiration: String,
    @Json(name = "code")
    val code: DorraLioCodeDTO,
    @Json(name = "thumbnail")
    val thumbnailUrl: String? = null,
    @Json(name = "primary_color")
    val primaryColor: String = "#FFFFFF",
    @Json(name = "text_color")
    val textColor: String = "#06232C",
    @Json(name = "faq_url")
    val faqUrl: String? = null,
    @Json(name = "balance")
    val balance: DorraLioBalanceDTO,
    @Json(name = "top_up_plan_id")
    val topUpPlanId: Long,
    @Json(name = "is_refundable")
    val isRefundable: Boolean = false,
    @Json(name = "medium")
    val medium: DorraLioMediumDTO,
    @Json(name = "bracelet_code")
    val braceletCode: String? = null,
    @Json(name = "action")
    val action: DorraLioActionDTO? = null
)
