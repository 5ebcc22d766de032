/*
 * Decodes an optional label style (text, background colour and text colour, all strings) from JSON
 * and turns it into the domain CustomLabel.
 */
package com.jalverex.fever.data.plan.data.model.plan.v44

import com.jalverex.fever.data.plan.domain.model.plan.CustomLabel
import com.squareup.moshi.Json

/**
 * Every field is nullable and defaults to null, so toCustomLabel can pass nulls straight to the
 * domain model.
 */
data class CustomLabel44DTO(
    @Json(name = "text")
    val text: String? = null,
    @Json(name = "background_color")
    val backgroundColor: String? = null,
    @Json(name = "text_color")
    val textColor: String? = null,
) {
    fun toCustomLabel(): CustomLabel {
        return CustomLabel(
            text = this.text,
            backgroundColor = this.backgroundColor,
            textColor = this.textColor
        )
    }
}
