package com.jalverex.fever.data.model.partner

import serialization.SerializedName2

/**
 * Request body; the partner id is sent under the JSON key "partner_id".
 */
data class FollowPartnerBody(
    @SerializedName2(name = "partner_id")
    val partnerId: Long
)
