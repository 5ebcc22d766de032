/*
 * A single shared exception instance, signalling that no alternative payment method was found.
 */
package com.jalverex.fever.feature.checkout.payment.domain.exception

import com.jalverex.network.exceptions.ControlledException

object AlternativePaymentMethodNotFound : ControlledException(
    Throwable("Alternative payment method not found")
)
