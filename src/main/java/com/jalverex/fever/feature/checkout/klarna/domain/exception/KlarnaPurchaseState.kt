/*
 * Klarna checkout states that are both ControlledException and PurchaseState, so one value fits
 * either handling path.
 */
package com.jalverex.fever.feature.checkout.klarna.domain.exception

import purchase.PurchaseState
import com.jalverex.network.exceptions.ControlledException
import payment.klarna.KlarnaData

sealed class KlarnaPurchaseState : ControlledException(null), PurchaseState {

    /**
     * A singleton state that carries no data.
     */
    data object KlarnaRequiredEmailState : KlarnaPurchaseState()

    /**
     * Carries the KlarnaData needed for the confirm step.
     */
    data class KlarnaRequiredConfirmState(val klarnaData: KlarnaData) : KlarnaPurchaseState()
}
