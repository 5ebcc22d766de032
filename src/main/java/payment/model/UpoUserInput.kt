package payment.model

import com.google.gson.annotations.SerializedName

/**
 * UserPaymentOption related request data models
 */
/**
 * UPO (User Payment Option) input request structure
 *
 * @param sessionToken Session token
 * @param merchantSiteId Merchant site identifier
 * @param merchantId Merchant identifier
 * @param userTokenId User token identifier
 * @param languageCode Language code
 * @param countryCode Country code
 * @param sourceApplication Source application identifier
 */
class UpoUserInput(
    @SerializedName("sessionToken")
    private val sessionToken: String,
    @SerializedName("merchantSiteId")
    private val merchantSiteId: String,
    @SerializedName("merchantId")
    private val merchantId: String,
    @SerializedName("userTokenId")
    private val userTokenId: String,
    @SerializedName("languageCode")
    private val languageCode: String,
    @SerializedName("countryCode")
    private val countryCode: String,
    @SerializedName("sourceApplication")
    private val sourceApplication: String? = null
)
