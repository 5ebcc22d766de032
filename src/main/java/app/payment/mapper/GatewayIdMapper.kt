/*
 * Converts gateway identifiers both ways between the tokenization-layer GatewayKind and
 * GatewayType. Each function returns a when expression with no else branch, so it must stay
 * exhaustive, and a new constant in either type needs a branch before it compiles.
 */
package app.payment.mapper

import payment.GatewayType
import app.payment.tokenization.GatewayKind

fun GatewayKind.toGatewayId() = when (this) {
    GatewayKind.STRIPE -> GatewayType.STRIPE
    GatewayKind.BRAINTREE -> GatewayType.BRAINTREE
    GatewayKind.PROCESSOUT -> GatewayType.PROCESS_OUT
    GatewayKind.PAYU -> GatewayType.PAY_U
    GatewayKind.PHONEPE -> GatewayType.PHONEPE
    GatewayKind.JALVENEX -> GatewayType.JALVENEX
    GatewayKind.FREE -> GatewayType.FREE
}

fun GatewayType.toPaymentGatewayType() = when (this) {
    GatewayType.STRIPE -> GatewayKind.STRIPE
    GatewayType.BRAINTREE -> GatewayKind.BRAINTREE
    GatewayType.PROCESS_OUT -> GatewayKind.PROCESSOUT
    GatewayType.PAY_U -> GatewayKind.PAYU
    GatewayType.PHONEPE -> GatewayKind.PHONEPE
    GatewayType.JALVENEX -> GatewayKind.JALVENEX
    GatewayType.FREE -> GatewayKind.FREE
}
