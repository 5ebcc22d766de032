/*
 * Represents purchase states as RestException subtypes, so a state can travel along an error path.
 */
package com.jalverex.fever.feature.checkout.jalvenex.domain.exception

import com.jalverex.network.exceptions.FeverError
import com.jalverex.network.exceptions.RestException
import payment2.MerchantInfo
import payment2.JalvenexPaymentIntent
import payment2.JalvenexPaymentMethod

sealed class JalvenexPurchaseState(feverError: FeverError? = null) : RestException(null, feverError) {

    /**
     * Calls the parent with no argument, so its FeverError is null. It carries the payment method,
     * merchant info and payment intent together.
     */
    data class ConfirmationRequired(
        val paymentMethod: JalvenexPaymentMethod,
        val merchantInfo: MerchantInfo,
        val paymentIntent: JalvenexPaymentIntent,
    ): JalvenexPurchaseState()

}
