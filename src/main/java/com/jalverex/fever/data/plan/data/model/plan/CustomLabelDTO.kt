package com.jalverex.fever.data.plan.data.model.plan

import com.squareup.moshi.Json
import java.io.Serializable
import rating.CustomLabel

/**
 * A model class representing a custom label for a plan. It contains information about the label's text,
 * background color, and text color.
 */
data class CustomLabelDTO(
    @Json(name = "text")
    private var text: String? = null,
    @Json(name = "background_color")
    private val backgroundColor: String? = null,
    @Json(name = "text_color")
    private val textColor: String? = null
) : Serializable {

    /**
     * The three fields go to CustomLabel unchanged, so any that were absent from the JSON arrive
     * in the domain model as null.
     */
    fun toDomain() = CustomLabel(text, backgroundColor, textColor)
}
