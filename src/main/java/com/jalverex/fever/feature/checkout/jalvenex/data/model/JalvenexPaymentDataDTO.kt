package com.jalverex.fever.feature.checkout.jalvenex.data.model

import Fz.g_2
import androidx.annotation.Keep

/**
 * The serialized names come from the annotations; the property names are not what goes on the
 * wire.
 */
@Keep
data class JalvenexPaymentDataDTO(
    @g_2(name = "first_name")
    val firstName: String,
    @g_2(name = "last_name")
    val lastName: String,
    @g_2(name = "email")
    val email: String,
    @g_2(name = "birthdate")
    val birthdate: String
)
