/*
 * Checks the Moshi adapter built with PaymentMethodTypeDTOAdapter: known service strings become
 * their PaymentMethodType objects, and any other string is wrapped as UnknownPaymentMethodType,
 * which keeps it, so writing gives back the same JSON.
 */
package com.jalverex.fever.feature.checkout.payment.data

import com.jalverex.fever.feature.checkout.payment.data.deserializer.PaymentMethodTypeDTOAdapter
import com.squareup.moshi.Moshi
import org.junit.Assert.assertEquals
import org.junit.Test
import payment.PaymentMethodType

class PaymentMethodTypeAdapterTest {

    /**
     * Only the custom adapter is registered, so both reading and writing PaymentMethodType go
     * through it.
     */
    private val adapter = Moshi.Builder().add(PaymentMethodTypeDTOAdapter()).build()
        .adapter(PaymentMethodType::class.java)

    @Test
    fun knownTypesAreReadAndUnknownOnesKeepTheServiceValue() {
        assertEquals(PaymentMethodType.Installments, adapter.fromJson("\"card_installments\""))
        assertEquals(PaymentMethodType.PhonepeCheckout, adapter.fromJson("\"phonepe_checkout\""))

        val unknown = adapter.fromJson("\"crypto_wallet\"")
        assertEquals(PaymentMethodType.UnknownPaymentMethodType("crypto_wallet"), unknown)
        // A round trip: the unknown value is written back as the same JSON string.
        assertEquals("\"crypto_wallet\"", adapter.toJson(unknown))
        // Matching is exact, so a value in other case is not a known type.
        assertEquals(PaymentMethodType.UnknownPaymentMethodType("CARD"), adapter.fromJson("\"CARD\""))
    }
}
