package app.payment.tokenization

import com.jalverex.fever.feature.checkout.payment.domain.model.PaymentGateway
import checkout2.PaymentMethod2 as PaymentType

/**
 * Represents a group of payment gateways associated with a specific payment type.
 * */
data class GatewayGroup(
    val type: PaymentType,
    val gateways: List<PaymentGateway>
) {
    /**
     * Builds a key such as "someclass-<type id>" from the first gateway's class name. An empty
     * gateways list throws IndexOutOfBoundsException here.
     */
    override fun toString(): String {
        return "${gateways[0]::class.java.simpleName.lowercase()}-${type.id}"
    }
}
