/*
 * Moshi adapter that reads a JSON string into a nullable GatewayType via GatewayType.fromValue and
 * writes a GatewayType back out as its toString() text.
 */
package com.jalverex.fever.feature.checkout.payment.data.deserializer

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import payment.GatewayType

class PaymentGatewayTypeDTOAdapter {
    @FromJson
    fun fromJson(value: String): GatewayType? {
        return GatewayType.fromValue(value)
    }

    @ToJson
    fun toJson(type: GatewayType): String {
        return type.toString()
    }
}
