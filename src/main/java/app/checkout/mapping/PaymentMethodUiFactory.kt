@file:JvmName("PaymentMethodUiFactory")

package app.checkout.mapping

import app.payment.tokenization.PaymentMethod
import app.payment.domain.PaymentMethodStatus
import checkout2.PaymentMethod2 as PaymentMethodType
import com.jalverex.fever.feature.checkout.payment.domain.model.PaymentGateway

/**
 *  Returns [PaymentMethodStatus] from a list of payment methods, using all elements of the list.
 */
fun List<PaymentMethod>?.createMethodUi(
    paymentMethodType: PaymentMethodType,
    gateway: PaymentGateway,
): PaymentMethodStatus {
    // Only null counts as an error. An empty list still gives SavableStatus, with no methods in
    // it.
    return when (val paymentMethods = this) {
        null -> PaymentMethodStatus.ErrorStatus(paymentMethodType, gateway)
        else -> PaymentMethodStatus.SupportedStatus.SavableStatus(
            paymentMethodType = paymentMethodType,
            gateway = gateway,
            paymentMethods = paymentMethods,
        )
    }
}

/**
 *  Returns [PaymentMethodStatus] from a list of payment methods, using only its first element.
 */
fun List<PaymentMethod>?.createMethodUiFromFirst(
    paymentMethodType: PaymentMethodType,
    gateway: PaymentGateway,
): PaymentMethodStatus {
    // An empty list gives ErrorStatus, the same as null, and any elements after the first are
    // dropped.
    return when (val firstPaymentMethod = this?.firstOrNull()) {
        null -> PaymentMethodStatus.ErrorStatus(paymentMethodType, gateway)
        else -> PaymentMethodStatus.SupportedStatus.UnsavableStatus(
            paymentMethodType = paymentMethodType,
            gateway = gateway,
            paymentMethod = firstPaymentMethod,
        )
    }
}
