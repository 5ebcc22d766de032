package com.jalverex.fever.data.purchaseflow.data.model

import dq0.g_2

/**
 * Book body for a free booking; unlike the Stripe and ProcessOut bodies it carries no payment
 * reference.
 */
data class FreeBookBodyDTO(
    @g_2(name = "referral") val referral: String?,
    @g_2(name = "user_email") val email: String?,
    @g_2(name = "seating_data") val seatingData: SeatingDataDTO?,
    @g_2(name = "payment_metadata") val paymentMetadataDTO: BookBodyDTO.PaymentMetadataDTO?
) : BookBodyDTO()
