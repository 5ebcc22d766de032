package com.jalverex.fever.data.model.purchase_flow.responses

import androidx.annotation.Keep
import com.jalverex.fever.data.plan.data.model.plan.PresentationSettingsDTO
import com.squareup.moshi.Json

/**
 * Keep preserves the field names that the @Json names are matched against.
 */
@Keep
data class PlanExtraData(
    @Json(name = "country")
    val country: String,
    @Json(name = "city_code")
    val cityCode: String,
    @Json(name = "partner_id")
    val partnerId: Long,
    @Json(name = "presentation_settings")
    val presentationSettings: PresentationSettingsDTO
)
