/*
 * Ticket code parsed from order JSON and mapped to a domain TicketCodeEntity.
 */
package com.jalverex.fever.data.order.data.model

import com.squareup.moshi.Json
import androidx.annotation.Keep
import domain.TicketCodeEntity

@Keep
data class OrderTicketCodeDTO(
    @Json(name = "id")
    val codeId: Long,
    @Json(name = "image")
    val imageUrl: String?,
    @Json(name = "code")
    val code: String
) {
    /**
     * The arguments are positional, so their order must match TicketCodeEntity's constructor.
     */
    fun toEntity(): TicketCodeEntity {
        return TicketCodeEntity(codeId, imageUrl, code)
    }
}
