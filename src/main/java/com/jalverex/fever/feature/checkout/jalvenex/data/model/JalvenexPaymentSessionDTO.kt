package com.jalverex.fever.feature.checkout.jalvenex.data.model

import Fz.g_2
import androidx.annotation.Keep

/**
 * Only the session token is read from the response.
 */
@Keep
class JalvenexPaymentSessionDTO(
    @g_2(name = "session_token")
    val sessionToken: String
)
