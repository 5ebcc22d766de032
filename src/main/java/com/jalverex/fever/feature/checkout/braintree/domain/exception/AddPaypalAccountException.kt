/*
 * Failure types for the PayPal account flow, separating a user cancellation from any other error,
 * each wrapping its cause.
 */
package com.jalverex.fever.feature.checkout.braintree.domain.exception

sealed class AddPaypalAccountException private constructor(private val throwable: Throwable?) :
    Exception(throwable) {

    class GeneralError(throwable: Throwable?) : AddPaypalAccountException(throwable)
    class UserCancelledException(throwable: Throwable?) : AddPaypalAccountException(throwable)
}
