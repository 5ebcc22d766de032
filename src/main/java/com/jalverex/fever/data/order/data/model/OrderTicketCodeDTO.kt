package com.jalverex.fever.data.order.data.model

import json.JsonField
import androidx.annotation.Keep
import domain.TicketCodeEntity

@Keep
data class OrderTicketCodeDTO(
    @JsonField(name = "id")
    val codeId: Long,
    @JsonField(name = "image")
    val imageUrl: String?,
    @JsonField(name = "code")
    val code: String
) {
    /**
     * Arguments are positional, so their order must match the TicketCodeEntity constructor.
     */
    fun toEntity(): TicketCodeEntity {
        return TicketCodeEntity(codeId, imageUrl, code)
    }
}
