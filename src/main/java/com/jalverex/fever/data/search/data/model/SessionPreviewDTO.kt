/*
 * Moshi-mapped session preview that holds the start and expiration dates both as Long values and
 * as strings; only id is optional, defaulting to null.
 */
package com.jalverex.fever.data.search.data.model

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class SessionPreviewDTO(
    @Json(name = "id") var id: String? = null,
    @Json(name = "startDate") var startDate: Long,
    @Json(name = "startDateStr") var startDateStr: String,
    @Json(name = "expirationDate") var expirationDate: Long,
    @Json(name = "expirationDateStr") var expirationDateStr: String
)
