/*
 * Moshi model for optional display text, read from display_name and display_description; both
 * fields default to null.
 */
package com.jalverex.fever.feature.checkout.payment.data.model

import com.squareup.moshi.Json

data class Assets (
        @Json(name = "display_name")
        val displayName: String? = null,

        @Json(name = "display_description")
        val displayDescription: String? = null
)
