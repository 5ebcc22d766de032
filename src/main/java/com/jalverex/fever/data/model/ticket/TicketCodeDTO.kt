/*
 * Moshi ticket code model whose mutable fields default to 0 or null.
 */
package com.jalverex.fever.data.model.ticket

import com.squareup.moshi.Json

class TicketCodeDTO(
    @Json(name = "id") var id: Long = 0,
    @Json(name = "image") var image: String? = null,
    @Json(name = "code") var code: String? = null
)
