package com.jalverex.fever.feature.checkout.jalvenex.domain.exception

import com.jalverex.network.exceptions.FeverError
import com.jalverex.network.exceptions.RestException
import xp.MerchantInfo
import xp.JalvenexPaymentIntent
import xp.JalvenexPaymentMethod

/**
 * Purchase outcomes are thrown as RestException subclasses, so callers catch them; a FeverError is
 * optional and defaults to none.
 */
sealed class JalvenexPurchaseState(feverError: FeverError? = null) : RestException(null, feverError) {

    /**
     * Carries everything needed to ask the user to confirm before the purchase continues.
     */
    data class ConfirmationRequired(
        val paymentMethod: JalvenexPaymentMethod.PaymentMethod,
        val merchantInfo: MerchantInfo,
        val paymentIntent: JalvenexPaymentIntent,
    ): JalvenexPurchaseState()

}
