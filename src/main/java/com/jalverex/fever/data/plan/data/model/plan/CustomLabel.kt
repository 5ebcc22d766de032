/*
 * Holds a label's text plus its background and text colors, mapped from snake_case JSON keys and
 * Java-serializable.
 */
package com.jalverex.fever.data.plan.data.model.plan

import java.io.Serializable

import com.squareup.moshi.Json

data class CustomLabel(
    @Json(name = "text") var text: String? = null,
    @Json(name = "background_color") val backgroundColor: String? = null,
    @Json(name = "text_color") val textColor: String? = null,
) : Serializable
