package com.jalverex.fever.payment.ui.addpaymentmethod.webcardinput

import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory
import com.squareup.moshi.Moshi

// Registers the polymorphic adapter that picks the payload subtype from its "status" field.
fun Moshi.Builder.addPolymorphicStatus(): Moshi.Builder =
    this.add(
        PolymorphicJsonAdapterFactory
            .of(
                WebViewTokenizedCardPayload::class.java,
                WebViewTokenizedCardPayload.STATUS_LABEL
            )
            .withSubtype(
                WebViewTokenizedCardPayload.Error::class.java,
                WebViewTokenizedCardPayload.Status.Error.value
            )
            .withSubtype(
                WebViewTokenizedCardPayload.Success::class.java,
                WebViewTokenizedCardPayload.Status.Success.value
            )
    )
