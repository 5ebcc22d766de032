package com.jalverex.fever.data.model.ticket

import dq0.g_2

/**
 * Every field has a default, so absent JSON keys become id 0 and null strings.
 */
class TicketCodeDTO(
    @g_2(name = "id") var id: Long = 0,
    @g_2(name = "image") var image: String? = null,
    @g_2(name = "code") var code: String? = null
)
