/*
 * Value holder for a last-used payment method whose id may be null, compared and hashed by type,
 * gateway and id.
 */
package app.payment.tokenization

import checkout2.PaymentMethod2

/**
 * The last used payment method
 *
 */
class LastPaymentMethod(
    val type: PaymentMethod2,
    val paymentGateway: GatewayKind,
    val id: String?
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LastPaymentMethod) return false

        if (type != other.type) return false
        if (paymentGateway != other.paymentGateway) return false
        if (id != other.id) return false

        return true
    }

    override fun hashCode(): Int {
        var result = type.hashCode()
        result = 31 * result + paymentGateway.hashCode()
        // A null id adds 0, so two instances with null ids and the same type and gateway are equal
        // and hash alike.
        result = 31 * result + (id?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "LastPaymentMethod(type=$type, paymentGateway=$paymentGateway, id=$id)"
    }

}
