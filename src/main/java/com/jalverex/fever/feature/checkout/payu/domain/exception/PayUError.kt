/*
 * Closed set of PayU checkout outcomes raised as RestException subtypes, so a when over PayUError
 * can cover every case.
 */
package com.jalverex.fever.feature.checkout.payu.domain.exception

import com.jalverex.network.exceptions.FeverError
import com.jalverex.network.exceptions.RestException

import app.payment.tokenization.PaymentMethod

/**
 * The private constructor keeps subclasses inside this class; only PurchaseFailed passes a
 * FeverError up, while the others use the null default.
 */
sealed class PayUError private constructor(
    feverError: FeverError? = null
) : RestException(null, feverError) {

    data class PurchaseFailed(
        val paymentMethod: PaymentMethod,
        val feverError: FeverError?
    ) : PayUError(feverError)

    object BookResult : PayUError()

    object Cancelled : PayUError()

    object AuthorizationFailed : PayUError()

    data class UserInfoRequired(val paymentMethod: PaymentMethod,) : PayUError()

    data class ConfirmationRequired(
        val paymentMethod: PaymentMethod,
        val redirectionUrl: String
    ) : PayUError()
}
