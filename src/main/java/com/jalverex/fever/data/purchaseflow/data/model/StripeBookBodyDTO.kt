/*
 * Moshi-mapped booking request body keyed by a required payment intent id, with optional national
 * id, name, surname and nested user details.
 */
package com.jalverex.fever.data.purchaseflow.data.model

import com.squareup.moshi.Json

/**
 * Only paymentIntentId, referral, email and paymentMetadataDTO lack defaults, and the name and
 * surname properties map to "user_name" and "user_surname".
 */
data class StripeBookBodyDTO(
    @Json(name = "payment_intent_id") val paymentIntentId: String,
    @Json(name = "referral") val referral: String?,
    @Json(name = "user_email") val email: String?,
    @Json(name = "seating_data") val seatingData: SeatingDataDTO? = null,
    @Json(name = "user_national_id") val userNationalId: String? = null,
    @Json(name = "user_name") val name: String? = null,
    @Json(name = "user_surname") val surname: String? = null,
    @Json(name = "user_details") val userDetails: ApiUserDetailsDTO? = null,
    @Json(name = "payment_metadata") val paymentMetadataDTO: BookBodyDTO.PaymentMetadataDTO?
) : BookBodyDTO()
