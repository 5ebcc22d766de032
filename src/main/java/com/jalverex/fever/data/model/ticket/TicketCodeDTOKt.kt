/*
 * Copies ticket code DTOs field by field into TicketCode objects, either singly or for a whole
 * list.
 */
package com.jalverex.fever.data.model.ticket

fun TicketCodeDTO.toTicketCode(): TicketCode {
    return TicketCode(
        id = id,
        image = image,
        code = code
    )
}

fun List<TicketCodeDTO>.toTicketCodes(): List<TicketCode> {
    return map { it.toTicketCode() }
}
