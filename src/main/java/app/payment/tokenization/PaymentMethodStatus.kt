/*
 * Reports, per payment method type and gateway, whether the method can be used and which stored
 * methods go with it; callers branch on the subclass.
 */
package app.payment.tokenization

import checkout2.PaymentMethod2 as PaymentMethodType
import com.jalverex.fever.feature.checkout.payment.domain.model.PaymentGateway

sealed class PaymentMethodStatus {
    /**
     * Abstract, so every status, even Error, names its type and gateway.
     */
    abstract val paymentMethodType: PaymentMethodType
    abstract val gateway: PaymentGateway

    sealed class SupportedStatus : PaymentMethodStatus() {
        data class Savable(
            override val paymentMethodType: PaymentMethodType,
            override val gateway: PaymentGateway,
            val savedPaymentMethods: List<PaymentMethod>,
        ) : SupportedStatus()

        /**
         * Holds a single method instead of Savable's list, which may be empty.
         */
        data class Unsavable(
            override val paymentMethodType: PaymentMethodType,
            override val gateway: PaymentGateway,
            val paymentMethod: PaymentMethod,
        ) : SupportedStatus()
    }

    data class Unsupported(
        override val paymentMethodType: PaymentMethodType,
        override val gateway: PaymentGateway,
    ) : PaymentMethodStatus()

    data class Error(
        override val paymentMethodType: PaymentMethodType,
        override val gateway: PaymentGateway,
    ) : PaymentMethodStatus()
}
