/*
 * Moshi request body that serializes the partner id as partner_id.
 */
package com.jalverex.fever.data.model.partner

import com.squareup.moshi.Json

data class FollowPartnerBody(
    @Json(name = "partner_id")
    val partnerId: Long
)
