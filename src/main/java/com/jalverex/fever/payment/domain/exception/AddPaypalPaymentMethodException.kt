package com.jalverex.fever.payment.domain.exception

import com.jalverex.network.exceptions.RestException

/**
 * Exception thrown when there's an issue with the add of a paypal payment method.
 */
class AddPaypalPaymentMethodException : RestException(Throwable())
