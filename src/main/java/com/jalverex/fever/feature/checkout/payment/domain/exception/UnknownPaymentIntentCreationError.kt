/*
 * One shared exception instance with a fixed message; every reference is the same object.
 */
package com.jalverex.fever.feature.checkout.payment.domain.exception

object UnknownPaymentIntentCreationError :
    Exception("Unknown error creating payment intent")
