package com.jalverex.fever.feature.checkout.payment.data.deserializer

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import payment.PaymentMethodType

class PaymentMethodTypeDTOAdapter {
    @FromJson
    fun fromJson(value: String): PaymentMethodType {
        // Strings that match none of the known types become UnknownPaymentMethodType carrying the
        // raw value, so a new server type never fails parsing.
        return when (value) {
            PaymentMethodType.Type1.value -> PaymentMethodType.Type1
            PaymentMethodType.Type2.value -> PaymentMethodType.Type2
            PaymentMethodType.Type3.value -> PaymentMethodType.Type3
            PaymentMethodType.Type4.value -> PaymentMethodType.Type4
            PaymentMethodType.Type5.value -> PaymentMethodType.Type5
            PaymentMethodType.Type6.value -> PaymentMethodType.Type6
            PaymentMethodType.Type7.value -> PaymentMethodType.Type7
            PaymentMethodType.Type8.value -> PaymentMethodType.Type8
            PaymentMethodType.Type9.value -> PaymentMethodType.Type9
            PaymentMethodType.Type10.value -> PaymentMethodType.Type10
            PaymentMethodType.Type11.value -> PaymentMethodType.Type11
            PaymentMethodType.Type12.value -> PaymentMethodType.Type12
            PaymentMethodType.Type13.value -> PaymentMethodType.Type13
            PaymentMethodType.Type14.value -> PaymentMethodType.Type14
            PaymentMethodType.Type15.value -> PaymentMethodType.Type15
            else -> PaymentMethodType.UnknownPaymentMethodType(value)
        }
    }

    /**
     * Writes back the same value string that fromJson matched, so known and unknown types
     * round-trip unchanged.
     */
    @ToJson
    fun toJson(type: PaymentMethodType): String {
        return type.value
    }
}
