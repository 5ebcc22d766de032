package payment.tracking

import app.payment.tokenization.GatewayGroup

/**
 * Throws if gateways is empty; only the first gateway's class name forms the key, e.g.
 * "jalvenex-card".
 */
fun GatewayGroup.trackingEventKey(): String {
  return "${gateways[0].javaClass.simpleName.lowercase()}-${type.id}"
}

fun List<GatewayGroup>.trackingEventKeys(): List<String> =map { it.trackingEventKey() }
