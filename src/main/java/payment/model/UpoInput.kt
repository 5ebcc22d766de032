/*
 * Request body naming a session, merchant and currency, with an optional country and source
 * application, written by Gson under the @SerializedName keys. Every property is a private
 * constructor val, so an instance cannot change after creation. equals and hashCode cover all six
 * values, so two requests built from the same data match as map keys or set members.
 */
package payment.model

import com.google.gson.annotations.SerializedName

class UpoInput(
    @SerializedName("sessionToken")
    private val sessionToken: String,
    @SerializedName("merchantSiteId")
    private val merchantSiteId: String,
    @SerializedName("merchantId")
    private val merchantId: String,
    @SerializedName("currencyCode")
    private val currencyCode: String,
    @SerializedName("countryCode")
    private val countryCode: String?,
    @SerializedName("sourceApplication")
    private val sourceApplication: String? = null
) {
    /**
     * Both nullable properties compare with ==, so two requests that both lack a country code are
     * equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UpoInput) return false

        return sessionToken == other.sessionToken &&
            merchantSiteId == other.merchantSiteId &&
            merchantId == other.merchantId &&
            currencyCode == other.currencyCode &&
            countryCode == other.countryCode &&
            sourceApplication == other.sourceApplication
    }

    /**
     * Same six properties as equals, in the same order; a null countryCode or sourceApplication
     * adds 0.
     */
    override fun hashCode(): Int {
        var result = sessionToken.hashCode()
        result = 31 * result + merchantSiteId.hashCode()
        result = 31 * result + merchantId.hashCode()
        result = 31 * result + currencyCode.hashCode()
        result = 31 * result + (countryCode?.hashCode() ?: 0)
        result = 31 * result + (sourceApplication?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // The label reads UPOsInput, and the output includes the session token in plain text.
        return "UPOsInput(sessionToken=$sessionToken, merchantSiteId=$merchantSiteId, merchantId=$merchantId, currencyCode=$currencyCode, countryCode=$countryCode, sourceApplication=$sourceApplication)"
    }
}
