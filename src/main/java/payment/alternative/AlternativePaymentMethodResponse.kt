/*
 * Holds the result of an alternative payment method flow: a gateway token, optional customer and
 * token ids, and whether the flow authorized a payment or created a token. Equality and hashing
 * both use all four fields, so two instances built from the same values are interchangeable as set
 * members or map keys.
 */
package payment.alternative

import com.squareup.moshi.JsonClass

class AlternativePaymentMethodResponse(
    private val gatewayToken: String,
    private val customerId: String?,
    val tokenId: String?,
    private val returnType: ReturnType
) {

    @JsonClass(generateAdapter = false)
    enum class ReturnType {
        AUTHORIZATION, CREATE_TOKEN
    }

    override fun toString(): String {
        return "POAlternativePaymentMethodResponse(gatewayToken=$gatewayToken, customerId=$customerId, tokenId=$tokenId, returnType=$returnType)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AlternativePaymentMethodResponse) return false

        if (gatewayToken != other.gatewayToken) return false
        if (customerId != other.customerId) return false
        if (tokenId != other.tokenId) return false
        if (returnType != other.returnType) return false

        return true
    }

    override fun hashCode(): Int {
        var result = gatewayToken.hashCode()
        // A null id adds 0 to the hash, which keeps hashCode consistent with equals, where two
        // nulls count as equal.
        result = 31 * result + (customerId?.hashCode() ?: 0)
        result = 31 * result + (tokenId?.hashCode() ?: 0)
        result = 31 * result + returnType.hashCode()
        return result
    }


}
