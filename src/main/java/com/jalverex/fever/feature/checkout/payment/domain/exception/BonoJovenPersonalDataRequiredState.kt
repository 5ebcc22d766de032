/*
 * Signals, as both a controlled exception and a checkout payment state, that personal data is
 * needed before paying with the carried payment method.
 */
package com.jalverex.fever.feature.checkout.payment.domain.exception

import purchase.PurchaseState as CheckoutPaymentState
import app.payment.tokenization.PaymentMethod
import com.jalverex.network.exceptions.ControlledException

class BonoJovenPersonalDataRequiredState(val paymentMethod: PaymentMethod) :
    ControlledException(Throwable("Personal data is required for bono joven")), CheckoutPaymentState
