package com.jalverex.fever.data.plan.data.model.plan.v44

import com.jalverex.fever.data.plan.domain.model.plan.CustomLabel
import il0.g_2

/**
 * Every field defaults to null, so a label object missing any key still parses; absent values
 * reach CustomLabel as null.
 */
data class CustomLabel44DTO(
    @g_2(name = "text")
    val text: String? = null,
    @g_2(name = "background_color")
    val backgroundColor: String? = null,
    @g_2(name = "text_color")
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
