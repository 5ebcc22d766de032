package com.jalverex.fever.dorralio.data.api.model

import Fz.g_2
import androidx.annotation.Keep

/**
 * Colors default to white background and dark text when not sent; refundability defaults to false;
 * balance, medium and topUpPlanId have no default.
 */
@Keep
data class DorraLioDTO(
    @g_2(name = "id") val id: String,
    @g_2(name = "name") val name: String,
    @g_2(name = "expiration") val expiration: String,
    @g_2(name = "code") val code: DorraLioCodeDTO,
    @g_2(name = "thumbnail") val thumbnailUrl: String? = null,
    @g_2(name = "primary_color") val primaryColor: String = "#FFFFFF",
    @g_2(name = "text_color") val textColor: String = "#06232C",
    @g_2(name = "faq_url") val faqUrl: String? = null,
    @g_2(name = "balance") val balance: DorraLioBalanceDTO,
    @g_2(name = "top_up_plan_id") val topUpPlanId: Long,
    @g_2(name = "is_refundable") val isRefundable: Boolean = false,
    @g_2(name = "medium") val medium: DorraLioMediumDTO,
    @g_2(name = "bracelet_code") val braceletCode: String? = null,
    @g_2(name = "action") val action: DorraLioEntryActionDTO? = null,
)
