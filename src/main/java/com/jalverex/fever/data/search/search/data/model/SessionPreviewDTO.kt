/*
 * Describes one session preview parsed by a generated Moshi adapter, carrying each date as a
 * number and as a string.
 */
package com.jalverex.fever.data.search.search.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import androidx.annotation.Keep

/**
 * Only id may be absent; the date fields have no default and must be present.
 */
@JsonClass(generateAdapter = true)
@Keep
data class SessionPreviewDTO(
    @Json(name = "id") var id: String? = null,
    @Json(name = "startDate") var startDate: Long,
    @Json(name = "startDateStr") var startDateStr: String,
    @Json(name = "expirationDate") var expirationDate: Long,
    @Json(name = "expirationDateStr") var expirationDateStr: String
)
