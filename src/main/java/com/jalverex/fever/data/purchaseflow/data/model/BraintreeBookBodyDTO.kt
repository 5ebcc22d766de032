/*
 * Carries the payment token and nonce plus optional booking details for a Braintree booking
 * request, as one subtype of the sealed BookBodyDTO.
 */
package com.jalverex.fever.data.purchaseflow.data.model

import com.squareup.moshi.Json

/**
 * storeInVault is the only non-null field and is sent as a string rather than a JSON boolean.
 */
data class BraintreeBookBodyDTO(
    @Json(name = "token") val token: String?,
    @Json(name = "nonce") val nonce: String?,
    @Json(name = "referral") val referral: String?,
    @Json(name = "user_email") val email: String?,
    @Json(name = "seating_data") val seatingData: SeatingDataDTO?,
    @Json(name = "payment_metadata") val paymentMetadataDTO: BookBodyDTO.PaymentMetadataDTO?,
    @Json(name = "store_in_vault") val storeInVault: String
) : BookBodyDTO()
