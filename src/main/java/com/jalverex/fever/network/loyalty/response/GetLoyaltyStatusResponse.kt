/*
 * Holds the loyalty status from a server reply's "status" field and returns it, possibly null,
 * through a getter.
 */
package com.jalverex.fever.network.loyalty.response

import com.jalverex.fever.loyalty.model.LoyaltyStatus
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json

internal open class GetLoyaltyStatusResponse(
    @field:SerializedName("status") @Json(name = "status") private val loyaltyStatus: LoyaltyStatus?,
) {
    fun getLoyaltyStatus(): LoyaltyStatus? {
        return loyaltyStatus
    }
}
