/*
 * PATCH body that sends the term IDs under the accepted_terms key.
 */
package com.jalverex.fever.feature.checkout.payment.data.model

import com.squareup.moshi.Json

data class UpdateAcceptedPurchaseTermsBody(
    @Json(name = "accepted_terms")
    val termsIds: List<String>
)
