/*
 * Holds a user's identity, contact and postal address details, which Moshi maps from snake_case
 * JSON keys to these property names.
 */
package com.jalverex.fever.data.purchaseflow.data.model

import com.squareup.moshi.Json

/**
 * Every field is nullable and defaults to null, so a payload may leave out any key, and callers
 * must handle each missing value.
 */
data class ApiUserDetailsDTO(
    @Json(name = "user_national_id") val id: String? = null,
    @Json(name = "national_id_type") val identificationType: String? = null,
    @Json(name = "first_name") val name: String? = null,
    @Json(name = "last_name") val surname: String? = null,
    @Json(name = "email") val email: String? = null,
    @Json(name = "phone") val phone: String? = null,
    @Json(name = "postal_code") val postalCode: String? = null,
    @Json(name = "address") val address: String? = null,
    @Json(name = "address_number") val addressNumber: String? = null,
    @Json(name = "district") val district: String? = null,
    @Json(name = "city") val city: String? = null,
    @Json(name = "state") val state: String? = null
)
