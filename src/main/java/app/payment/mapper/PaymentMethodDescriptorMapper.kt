/*
 * Turns method descriptor DTOs into GatewayGroup values, pairing each converted method type with
 * its converted gateways.
 */
package app.payment.mapper

import app.payment.tokenization.GatewayGroup
import com.jalverex.fever.feature.checkout.payment.data.model.PaymentMethodDescriptorDTO

fun List<PaymentMethodDescriptorDTO>.toPaymentMethodDescriptors() =
    map { it.toPaymentMethodDescriptor() }

fun PaymentMethodDescriptorDTO.toPaymentMethodDescriptor() = GatewayGroup(
    type = type.toPaymentMethodType(),
    gateways = gateways.toPaymentGateways()
)
