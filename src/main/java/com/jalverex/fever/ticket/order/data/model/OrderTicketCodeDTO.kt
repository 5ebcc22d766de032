package com.jalverex.fever.ticket.order.data.model

import androidx.annotation.Keep
import json.SerializedName2
import orders.TicketDto

@Keep
data class OrderTicketCodeDTO(
    @SerializedName2(name = "id") val codeId: Long,
    @SerializedName2(name = "image") val imageUrl: String,
    @SerializedName2(name = "code") val code: String
) {
    /**
     * Left empty so extensions can be declared on the companion.
     */
    companion object

    fun toEntity(): TicketDto = TicketDto(
        codeId = codeId,
        imageUrl = imageUrl,
        code = code
    )
}
