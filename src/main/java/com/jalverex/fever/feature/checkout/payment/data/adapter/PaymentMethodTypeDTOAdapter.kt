/*
 * Moshi adapter mapping JSON strings to PaymentMethodType and back. Decoding compares the string
 * with each known type's value, and encoding writes the type's value. Any string without a match
 * becomes Unknown holding that string, so decoding never fails on new types.
 */
package com.jalverex.fever.feature.checkout.payment.data.adapter

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import payment.PaymentMethodType
import payment.PaymentMethodType.Type01
import payment.PaymentMethodType.Type02
import payment.PaymentMethodType.Type03
import payment.PaymentMethodType.Type04
import payment.PaymentMethodType.Type05
import payment.PaymentMethodType.Type06
import payment.PaymentMethodType.Type07
import payment.PaymentMethodType.Type08
import payment.PaymentMethodType.Type09
import payment.PaymentMethodType.Type10
import payment.PaymentMethodType.Type11
import payment.PaymentMethodType.Type12
import payment.PaymentMethodType.Type13
import payment.PaymentMethodType.Type14
import payment.PaymentMethodType.Type15
import payment.PaymentMethodType.Type16
import payment.PaymentMethodType.Type17
import payment.PaymentMethodType.Unknown

/**
 * Through its annotated methods, Moshi reads and writes PaymentMethodType as a plain JSON string.
 */
internal class PaymentMethodTypeDTOAdapter {
    // Values that match no known type are kept as they are
    @FromJson fun fromJson(value: String): PaymentMethodType {
        // Branches are tried top to bottom, so if two types shared a value the earlier one would
        // win. Matching is exact and case-sensitive.
        return when (value) {
            Type01.value -> Type01
            Type02.value -> Type02
            Type03.value -> Type03
            Type04.value -> Type04
            Type05.value -> Type05
            Type06.value -> Type06
            Type07.value -> Type07
            Type08.value -> Type08
            Type09.value -> Type09
            Type10.value -> Type10
            Type11.value -> Type11
            Type12.value -> Type12
            Type13.value -> Type13
            Type14.value -> Type14
            Type15.value -> Type15
            Type16.value -> Type16
            Type17.value -> Type17
            else -> Unknown(value)
        }
    }
    /**
     * A known type with a distinct value decodes back to itself.
     */
    @ToJson fun toJson(type: PaymentMethodType): String {
        return type.value
    }
}
