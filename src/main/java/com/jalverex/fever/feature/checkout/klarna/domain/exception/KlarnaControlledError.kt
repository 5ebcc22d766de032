/*
 * Controlled Klarna checkout errors, one carrying the KlarnaData needed to confirm payment, the
 * other signalling that an email is required.
 */
package com.jalverex.fever.feature.checkout.klarna.domain.exception

import com.jalverex.network.exceptions.ControlledException
import payment.klarna.KlarnaData

sealed class KlarnaControlledError : ControlledException(null) {
    class KlarnaRequiredConfirmError(val klarnaData: KlarnaData): KlarnaControlledError()
    class KlarnaRequiredEmailError(): KlarnaControlledError()
}
