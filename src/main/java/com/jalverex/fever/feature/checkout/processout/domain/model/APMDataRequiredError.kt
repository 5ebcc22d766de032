/*
 * Controlled exception carrying an alternative payment method and a URL, with no cause attached.
 */
package com.jalverex.fever.feature.checkout.processout.domain.model

import com.jalverex.network.exceptions.ControlledException

class APMDataRequiredError(
    val paymentMethod: ProcessOutPaymentMethod.AlternativePaymentMethod,
    val url: String,
) : ControlledException(null)
