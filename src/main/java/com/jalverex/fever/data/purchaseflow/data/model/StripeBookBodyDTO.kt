package com.jalverex.fever.data.purchaseflow.data.model

import dq0.g_2

/**
 * paymentIntentId is required; email and referral need explicit arguments because they have no
 * defaults.
 */
data class StripeBookBodyDTO(
    @g_2(name = "payment_intent_id") val paymentIntentId: String,
    @g_2(name = "referral") val referral: String?,
    @g_2(name = "user_email") val email: String?,
    @g_2(name = "seating_data") val seatingData: SeatingDataDTO? = null,
    @g_2(name = "user_national_id") val userNationalId: String? = null,
    @g_2(name = "user_name") val name: String? = null,
    @g_2(name = "user_surname") val surname: String? = null,
    @g_2(name = "user_details") val userDetails: ApiUserDetailsDTO? = null,
    @g_2(name = "payment_metadata") val paymentMetadataDTO: BookBodyDTO.PaymentMetadataDTO?
) : BookBodyDTO()
