package com.jalverex.fever.feature.checkout.payment.domain.exception

import app.payment.tokenization.PaymentMethod
import com.jalverex.network.exceptions.ControlledException

/**
 * The user's details must be asked for before this method can pay; keeps the method so the payment
 * can resume with it.
 */
class UserInfoRequiredError(val paymentMethod: PaymentMethod) :
    ControlledException(Throwable("User information is required for this payment method"))
