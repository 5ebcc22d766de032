/*
 * Maps each gateway kind to the lowercase key that onPaymentResult attaches to its tracking event.
 */
package analytics6

import app.payment.tokenization.GatewayKind

/**
 * As a when expression with no else, it must cover every GatewayKind to compile.
 */
fun GatewayKind.toKey(): String = when (this) {
    GatewayKind.STRIPE -> "stripe"
    GatewayKind.BRAINTREE -> "braintree"
    GatewayKind.PROCESSOUT -> "processout"
    GatewayKind.PAYU -> "payu"
    GatewayKind.PHONEPE -> "phonepe"
    GatewayKind.JALVENEX -> "jalvenex"
    GatewayKind.FREE -> "free"
}
