package com.jalverex.fever.payment.domain.exception

import com.jalverex.network.exceptions.RestException

/**
 * Exception thrown when the user cancels the add process of a paypal payment method.
 */
class AddPaypalPaymentMethodCanceledException : RestException(Throwable())
