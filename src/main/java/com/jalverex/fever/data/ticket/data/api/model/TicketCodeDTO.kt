/*
 * Maps one ticket code; id, image and code are mutable vars, while codeValidity stays fixed.
 */
package com.jalverex.fever.data.ticket.data.api.model

import com.squareup.moshi.Json

data class TicketCodeDTO(
    @Json(name = "id") var id: Long,
    @Json(name = "image") var image: String?,
    @Json(name = "code") var code: String?,
    @Json(name = "code_validity") val codeValidity: TicketCodeValidityDTO?,
)
