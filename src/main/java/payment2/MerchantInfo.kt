/*
 * Identifies a merchant by a merchant id and a site id, with value equality over both.
 */
package payment2

class MerchantInfo(
        private val merchantId: String,
        private val merchantSiteId: String,
) {
    fun getMerchantId(): String = merchantId

    fun getMerchantSiteId(): String = merchantSiteId

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MerchantInfo) return false
        if (merchantId != other.merchantId) return false
        if (merchantSiteId != other.merchantSiteId) return false
        return true
    }

    override fun hashCode(): Int {
        val resultMerchantId = merchantId.hashCode()
        val resultMerchantSiteId = merchantSiteId.hashCode()
        // Example: ids hashing to 2 and 5 give 2*31+5 = 67.
        return resultMerchantId * 31 + resultMerchantSiteId
    }

    /**
     * The printed label is JalvenexMerchantInfo, not the class name.
     */
    override fun toString(): String =
            "JalvenexMerchantInfo(merchantId=$merchantId, merchantSiteId=$merchantSiteId)"
}
