/*
 * Closed set of card payment failures, each a RestException carrying a message and an error code.
 * Because the class is sealed, a when over FeverCardPaymentError can cover all ten subclasses
 * without an else branch.
 */
package com.jalverex.fever.feature.checkout.payment.domain.exception

import com.jalverex.network.exceptions.RestException

/**
 * The constructor's message overrides Throwable.message, so getMessage returns exactly the
 * caller's text, while the cause passed to RestException stays null.
 */
sealed class FeverCardPaymentError(
    override val message: String,
    val errorCode: String
) : RestException(null) {

    class ExpiredCard(message: String, errorCode: String) : FeverCardPaymentError(message, errorCode)
    class InvalidCvc(message: String, errorCode: String) : FeverCardPaymentError(message, errorCode)
    class InsufficientFunds(message: String, errorCode: String) : FeverCardPaymentError(message, errorCode)
    class InvalidCardNumber(message: String, errorCode: String) : FeverCardPaymentError(message, errorCode)
    class InvalidExpirationDate(message: String, errorCode: String) : FeverCardPaymentError(message, errorCode)
    class InvalidPostalCode(message: String, errorCode: String) : FeverCardPaymentError(message, errorCode)
    class GenericErrorCard(message: String, errorCode: String) : FeverCardPaymentError(message, errorCode)
    class AuthenticationFailure(message: String, errorCode: String) : FeverCardPaymentError(message, errorCode)
    class WrongDetails(message: String, errorCode: String) : FeverCardPaymentError(message, errorCode)
    class NotAllowed(message: String, errorCode: String) : FeverCardPaymentError(message, errorCode)
}
