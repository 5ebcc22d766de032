/*
 * One legal information entry mapped by Moshi, made of label, value and type strings.
 */
package com.jalverex.fever.legal.data.model.remote

import com.squareup.moshi.Json

data class LegalInformationItem(
    @Json(name = "label") val label: String,
    @Json(name = "value") val value: String,
    @Json(name = "type") val type: String
)
