package com.jalverex.fever.data.plan.data.model.plan.v44

import json.SerializedName2
import rating.CustomLabel

/**
 * Every field is nullable and passed as is, so absent text or colours stay null.
 */
data class PlanDetailCustomLabelDTO(
    @SerializedName2(name = "text") val text: String?,
    @SerializedName2(name = "background_color") val backgroundColor: String?,
    @SerializedName2(name = "text_color") val textColor: String?
) {

    /**
     * Mapping does no colour parsing or defaulting.
     */
    fun toCustomLabel() = CustomLabel(
        text = text,
        backgroundColor = backgroundColor,
        textColor = textColor
    )
}
