package com.jalverex.fever.data.search.search.data.model

import Fz.g_2
import Fz.i_2
import androidx.annotation.Keep

/**
 * The fields are mutable vars. Only id may be absent, and both dates arrive twice, as a number and
 * as a string.
 */
@i_2(generateAdapter = true)
@Keep
data class SessionPreviewDTO(
    @g_2(name = "id") var id: String? = null,
    @g_2(name = "startDate") var startDate: Long,
    @g_2(name = "startDateStr") var startDateStr: String,
    @g_2(name = "expirationDate") var expirationDate: Long,
    @g_2(name = "expirationDateStr") var expirationDateStr: String
)
