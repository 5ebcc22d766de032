package com.jalverex.fever.feature.checkout.processout.data.model

import androidx.annotation.Keep
import dq0.g_2

/**
 * Kept so shrinking leaves the field intact for the "invoice_id" JSON mapping.
 */
@Keep
data class ProcessOutClientTokenDTO(
    @g_2(name = "invoice_id")
    val invoiceId: String,
)
