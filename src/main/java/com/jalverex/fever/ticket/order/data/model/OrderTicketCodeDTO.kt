/*
 * Holds one ticket code read by Moshi from JSON, made of an id, an image URL and a code string,
 * and copies it field for field into TicketDto.
 */
package com.jalverex.fever.ticket.order.data.model

import androidx.annotation.Keep
import com.squareup.moshi.Json
import orders.TicketDto

@Keep
data class OrderTicketCodeDTO(
    @Json(name = "id") val codeId: Long,
    @Json(name = "image") val imageUrl: String,
    @Json(name = "code") val code: String
) {
    companion object

    fun toEntity(): TicketDto = TicketDto(
        codeId = codeId,
        imageUrl = imageUrl,
        code = code
    )
}
