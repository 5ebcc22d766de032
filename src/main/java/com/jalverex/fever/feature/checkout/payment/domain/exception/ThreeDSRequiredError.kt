/*
 * Controlled exception carrying the tokenization PaymentMethod, imported as PaymentMethod2, plus
 * an optional captcha token that defaults to null.
 */
package com.jalverex.fever.feature.checkout.payment.domain.exception

import com.jalverex.network.exceptions.ControlledException
import app.payment.tokenization.PaymentMethod as PaymentMethod2

class ThreeDSRequiredError(
    val paymentMethod: PaymentMethod2,
    val captchaToken: String? = null
) : ControlledException(Throwable(""))
