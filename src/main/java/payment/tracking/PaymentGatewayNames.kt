/*
 * Maps each gateway to a fixed key; the exhaustive when forces mapping new gateways.
 */
package payment.tracking

import app.payment.CardType as PaymentGateway

fun PaymentGateway.toGatewayKey(): String =
  when (this) {
    PaymentGateway.CUSTOM -> "custom"
    PaymentGateway.WEB_CARD -> "web_card"
    PaymentGateway.JALVENEX -> "jalvenex"
  }
