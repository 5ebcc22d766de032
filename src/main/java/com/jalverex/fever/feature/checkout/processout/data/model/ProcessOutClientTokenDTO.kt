/*
 * Moshi model reading the invoice id from the JSON field invoice_id; @Keep stops shrinking tools
 * from removing or renaming it.
 */
package com.jalverex.fever.feature.checkout.processout.data.model

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class ProcessOutClientTokenDTO(
    @Json(name = "invoice_id")
    val invoiceId: String,
)
