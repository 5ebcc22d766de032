/*
 * Parses a label's text, background color and text color from JSON, and any of the three may be
 * null.
 */
package com.jalverex.fever.data.plan.data.model.plan.v44

import com.squareup.moshi.Json
import rating.CustomLabel

data class PlanDetailCustomLabelDTO(
    @Json(name = "text") val text: String?,
    @Json(name = "background_color") val backgroundColor: String?,
    @Json(name = "text_color") val textColor: String?
) {

    /**
     * Passes all three values to CustomLabel unchanged, including nulls.
     */
    fun toCustomLabel() = CustomLabel(
        text = text,
        backgroundColor = backgroundColor,
        textColor = textColor
    )
}
