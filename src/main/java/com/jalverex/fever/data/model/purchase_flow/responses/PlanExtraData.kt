package com.jalverex.fever.data.model.purchase_flow.responses

import androidx.annotation.Keep
import com.jalverex.fever.data.plan.data.model.plan.PresentationSettingsDTO
import dq0.g_2

/**
 * Keep preserves the field names that the g_2 names are matched against.
 */
@Keep
data class PlanExtraData(
    @g_2(name = "country")
    val country: String,
    @g_2(name = "city_code")
    val cityCode: String,
    @g_2(name = "partner_id")
    val partnerId: Long,
    @g_2(name = "presentation_settings")
    val presentationSettings: PresentationSettingsDTO
)
