/*
 * Represents PhonePe purchase outcomes as RestException subtypes that also implement
 * PurchaseState, and the sealed hierarchy limits them to the cases declared here.
 */
package com.jalverex.fever.feature.checkout.phonepe.domain.exception

import com.jalverex.network.exceptions.FeverError
import com.jalverex.network.exceptions.RestException
import app.payment.tokenization.PaymentMethod
import purchase.PurchaseState

sealed class PhonePePurchaseState(feverError: FeverError? = null) : RestException(null, feverError),
    PurchaseState {

    /**
     * Uses the default constructor argument, so no FeverError is attached.
     */
    data class ConfirmationRequired(
        val paymentMethod: PaymentMethod,
        val redirectUrl: String,
    ) : PhonePePurchaseState()
}
