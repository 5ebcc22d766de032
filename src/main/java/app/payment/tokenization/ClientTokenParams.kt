/*
 * Immutable parameters naming a cart, a currency and a PaymentMethod2, compared by all three
 * fields. It implements java.io.Serializable, which works only if the PaymentMethod2 values can be
 * serialized too.
 */
package app.payment.tokenization

import checkout2.PaymentMethod2

/**
 * Parameters for a client token
 *
 */
class ClientTokenParams(
    val cartId: String,
    val currency: String,
    val paymentMethodType: PaymentMethod2
) : java.io.Serializable {

    //region Overrides

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ClientTokenParams) return false

        if (cartId != other.cartId) return false
        if (currency != other.currency) return false
        if (paymentMethodType != other.paymentMethodType) return false

        return true
    }

    /**
     * Combines the same three fields that equals checks, using a multiplier of 31, so equal
     * instances share a hash.
     */
    override fun hashCode(): Int {
        var result = cartId.hashCode()
        result = 31 * result + currency.hashCode()
        result = 31 * result + paymentMethodType.hashCode()
        return result
    }

    override fun toString(): String {
        return "ClientTokenParams(cartId=$cartId, currency=$currency, paymentMethodType=$paymentMethodType)"
    }

    //endregion
}
