/*
 * Alternative payment method failures as REST exceptions whose cause is a Throwable with a message
 * built from the method id.
 */
package com.jalverex.fever.feature.checkout.processout.domain.model

import com.jalverex.network.exceptions.RestException

sealed class BaseAPMError(error: String) : RestException(Throwable(error)) {

    class APMCancelledError(apm: ProcessOutPaymentMethod.AlternativePaymentMethod) :
        BaseAPMError("${apm.id} canceled by user")

    /**
     * A null error is still interpolated, giving a message such as "<id> failed: null".
     */
    class APMError(apm: ProcessOutPaymentMethod.AlternativePaymentMethod, error: String?) :
        BaseAPMError("${apm.id} failed: $error")
}
