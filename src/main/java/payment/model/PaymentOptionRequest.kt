/*
 * Carries the session and merchant identifiers plus an optional user and saved option id for a
 * payment-option call.
 */
package payment.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class PaymentOptionRequest
/**
 * Because userPaymentOptionId has no default, Java callers get overloads that drop only
 * sourceApplication. Kotlin callers can skip userTokenId by using named arguments.
 */
@JvmOverloads constructor(
    @SerializedName("sessionToken") private val sessionToken: String,
    @SerializedName("merchantSiteId") private val merchantSiteId: String,
    @SerializedName("merchantId") private val merchantId: String,
    @SerializedName("userTokenId") private val userTokenId: String? = null,
    @SerializedName("userPaymentOptionId") private val userPaymentOptionId: String?,
    @SerializedName("sourceApplication") private val sourceApplication: String? = null
) : Serializable
