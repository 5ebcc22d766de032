/*
 * Carries the single timeless flag from JSON into isTimeless.
 */
package com.jalverex.fever.data.ticket.data.api.model

import com.squareup.moshi.Json

data class ExtraDTO(
    @Json(name = "timeless") val isTimeless: Boolean,
)
