package com.jalverex.fever.data.purchaseflow.data.model

import dq0.g_2

/**
 * Only invoiceId is required; paymentMetadataDTO has no default, so callers must pass it, even as
 * null.
 */
data class ProcessOutBookBodyDTO(
    @g_2(name = "invoice_id") val invoiceId: String,
    @g_2(name = "referral") val referral: String?,
    @g_2(name = "user_email") val email: String? = null,
    @g_2(name = "seating_data") val seatingData: SeatingDataDTO? = null,
    @g_2(name = "apm_token") val apmToken: String? = null,
    @g_2(name = "payment_method_type") val type: String? = null,
    @g_2(name = "user_national_id") val userNationalId: String? = null,
    @g_2(name = "user_name") val userName: String? = null,
    @g_2(name = "user_surname") val userSurname: String? = null,
    @g_2(name = "payment_metadata") val paymentMetadataDTO: BookBodyDTO.PaymentMetadataDTO?
) : BookBodyDTO()
