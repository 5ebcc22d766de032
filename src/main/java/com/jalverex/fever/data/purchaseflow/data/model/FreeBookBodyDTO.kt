/*
 * Moshi-mapped booking request body with no payment identifier, holding only nullable referral,
 * email, seating and payment metadata fields.
 */
package com.jalverex.fever.data.purchaseflow.data.model

import com.squareup.moshi.Json

data class FreeBookBodyDTO(
    @Json(name = "referral") val referral: String?,
    @Json(name = "user_email") val email: String?,
    @Json(name = "seating_data") val seatingData: SeatingDataDTO?,
    @Json(name = "payment_metadata") val paymentMetadataDTO: BookBodyDTO.PaymentMetadataDTO?
) : BookBodyDTO()
