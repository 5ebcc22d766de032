/*
 * Moshi-mapped booking request body keyed by a required invoice id, with optional seating, payment
 * method and user identity fields.
 */
package com.jalverex.fever.data.purchaseflow.data.model

import com.squareup.moshi.Json

/**
 * Fields with null defaults may be left out at construction, but invoiceId, referral and
 * paymentMetadataDTO have no default and must always be given.
 */
data class ProcessOutBookBodyDTO(
    @Json(name = "invoice_id") val invoiceId: String,
    @Json(name = "referral") val referral: String?,
    @Json(name = "user_email") val email: String? = null,
    @Json(name = "seating_data") val seatingData: SeatingDataDTO? = null,
    @Json(name = "apm_token") val apmToken: String? = null,
    @Json(name = "payment_method_type") val type: String? = null,
    @Json(name = "user_national_id") val userNationalId: String? = null,
    @Json(name = "user_name") val userName: String? = null,
    @Json(name = "user_surname") val userSurname: String? = null,
    @Json(name = "payment_metadata") val paymentMetadataDTO: BookBodyDTO.PaymentMetadataDTO?
) : BookBodyDTO()
