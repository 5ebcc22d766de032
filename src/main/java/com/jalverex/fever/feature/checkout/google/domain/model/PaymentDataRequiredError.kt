/*
 * Controlled exception with a null cause that pairs a PaymentMethod with the PaymentDataRequest,
 * the same two inputs GooglePayResolver.requestPayment takes.
 */
package com.jalverex.fever.feature.checkout.google.domain.model

import com.jalverex.network.exceptions.ControlledException
import com.google.android.gms.wallet.PaymentDataRequest
import app.payment.tokenization.PaymentMethod

internal class PaymentDataRequiredError(
    val paymentMethod: PaymentMethod,
    val paymentDataRequest: PaymentDataRequest
) : ControlledException(null)
