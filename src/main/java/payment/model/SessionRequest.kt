/*
 * Request body that opens a payment session, combining merchant identity, currency, optional user
 * data and the chosen PaymentOption.
 */
package payment.model

import com.google.gson.annotations.SerializedName

/**
 * Every argument is required. userTokenId, clientUniqueId and userDetails may be null, but
 * paymentOption may not, and Gson nests it using PaymentOption's own keys.
 */
class SessionRequest(
    @SerializedName("sessionToken") private val sessionToken: String,
    @SerializedName("merchantSiteId") private val merchantSiteId: String,
    @SerializedName("merchantId") private val merchantId: String,
    @SerializedName("currencyCode") private val currencyCode: String,
    @SerializedName("userTokenId") private val userTokenId: String?,
    @SerializedName("clientUniqueId") private val clientUniqueId: String?,
    @SerializedName("userDetails") private val userDetails: UserDetails?,
    @SerializedName("paymentOption") private val paymentOption: PaymentOption
)
