/*
 * Maps each PaymentGateway subtype to its GatewayKind constant, one to one. The `when` has no else
 * branch, so it must cover every subtype.
 */
@file:JvmName("PaymentGatewayMapper")

package app.checkout.mapping

import app.payment.tokenization.GatewayKind
import com.jalverex.fever.feature.checkout.payment.domain.model.PaymentGateway

/**
 * Matches on subtype with `is`, and the return type is inferred from the branches.
 */
fun PaymentGateway.toGatewayType() = when (this) {
    is PaymentGateway.Free -> GatewayKind.FREE
    is PaymentGateway.Stripe -> GatewayKind.STRIPE
    is PaymentGateway.Jalvenex -> GatewayKind.JALVENEX
    is PaymentGateway.PhonePe -> GatewayKind.PHONEPE
    is PaymentGateway.PayU -> GatewayKind.PAYU
    is PaymentGateway.Braintree -> GatewayKind.BRAINTREE
    is PaymentGateway.ProcessOut -> GatewayKind.PROCESSOUT
}
