/*
 * Each extension reports whether the source's list holds at least one PaymentAction of a given
 * subtype; a null list gives false.
 */
package app.payment.tokenization

import com.jalverex.fever.feature.checkout.payment.domain.model.PaymentAction

fun PaymentMethodsSource.hasLastUsedPaymentMethod(): Boolean = paymentMethods
    ?.any { it is PaymentAction.AllowAutoCapture } ?: false

fun PaymentMethodsSource.hasSecondKindPaymentMethod(): Boolean = paymentMethods
    ?.any { it is PaymentAction.GetDeviceFingerprint } ?: false
