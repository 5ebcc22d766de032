/*
 * Thrown by GooglePayResolver when a RESULT_OK result arrives for a payment method that is not
 * GooglePay.
 */
package com.jalverex.fever.feature.checkout.google.domain.model

internal class UnableToResolveGooglePayPaymentMethodError : Exception()
