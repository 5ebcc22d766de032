/*
 * Immutable holder that pairs the gateway groups on offer with an optional last-used payment
 * method. Hand-written equals, hashCode and toString make two instances compare by content. The
 * nested LastPaymentMethod follows the same pattern for its three fields.
 */
package app.payment.tokenization

import checkout2.PaymentMethod2

/**
 * The available payment methods and the last used one
 */
class AvailablePaymentMethodsInfo(
    val paymentMethodDescriptors: List<GatewayGroup>,
    val lastUsedPaymentMethod: LastPaymentMethod?
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AvailablePaymentMethodsInfo) return false

        // List equality goes element by element and depends on order, so the same groups in
        // another order make the instances unequal.
        if (paymentMethodDescriptors != other.paymentMethodDescriptors) return false
        if (lastUsedPaymentMethod != other.lastUsedPaymentMethod) return false

        return true
    }

    override fun hashCode(): Int {
        var result = paymentMethodDescriptors.hashCode()
        // A missing last-used method adds 0, which keeps hashCode consistent with equals when both
        // sides are null.
        result = 31 * result + (lastUsedPaymentMethod?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "AvailablePaymentMethodsInfo(paymentMethodDescriptors=$paymentMethodDescriptors, lastUsedPaymentMethod=$lastUsedPaymentMethod)"
    }

    /**
     * This is a separate type from the top-level LastPaymentMethod, whose id may be null. An
     * instance of one never equals an instance of the other, because equals checks this exact
     * type.
     */
    class LastPaymentMethod(
        val type: PaymentMethod2,
        val paymentGateway: GatewayKind,
        val id: String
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
            result = 31 * result + id.hashCode()
            return result
        }

        override fun toString(): String {
            return "LastPaymentMethod(type=$type, paymentGateway=$paymentGateway, id=$id)"
        }

    }
}
