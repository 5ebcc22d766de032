/*
 * Represents the outcomes of an alternative-payment purchase as a sealed set of states that are
 * also RestException values, so each state can be thrown or returned along error-handling paths.
 */
package com.jalverex.fever.feature.checkout.processout.domain.exception

import com.jalverex.fever.feature.checkout.processout.domain.model.PaymentMethodModel
import com.jalverex.network.exceptions.FeverError
import com.jalverex.network.exceptions.RestException
import purchase.PurchaseStateMarker

/**
 * Each subclass calls this constructor without arguments, so feverError is null for every state.
 */
sealed class ProcessOutApmPurchaseState(
    feverError: FeverError? = null,
) : PurchaseStateMarker, RestException(null, feverError) {

    data object CheckBookResult : ProcessOutApmPurchaseState()

    data class ConfirmationFailed(
        val exception: RestException,
        val paymentMethod: PaymentMethodModel.PaymentMethod,
    ) : ProcessOutApmPurchaseState()

    data class ConfirmationRequired(
        val paymentMethod: PaymentMethodModel.PaymentMethod,
        val redirectionUrl: String,
    ) : ProcessOutApmPurchaseState()
}
