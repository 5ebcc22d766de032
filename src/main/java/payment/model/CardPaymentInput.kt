/*
 * Carries card data for a payment request in one of two shapes. One is raw card fields with an
 * optional 3D Secure request; the other is an external token with every card field left null. Gson
 * writes the fields under their @SerializedName keys, with the CVV sent as "CVV". The public vals
 * are fixed at construction. threeDSecure and externalToken are private and are set only through
 * the constructors.
 */
package payment.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Card payment input data model
 *
 * @param cardNumber Card number
 * @param cardHolderName Cardholder name as shown on card
 * @param cvv Card verification value
 * @param expirationMonth Expiration month
 * @param expirationYear Expiration year
 */
class CardPaymentInput : Serializable {

    /**
     * 卡号
     */
    @SerializedName("cardNumber")
    val cardNumber: String?

    /**
     * 持卡人姓名 (显示在卡面上)
     */
    @SerializedName("cardHolderName")
    val cardHolderName: String?

    /**
     * CVV/CVC安全验证码
     */
    @SerializedName("CVV")
    val cvv: String?

    /**
     * 有效期月份
     */
    @SerializedName("expirationMonth")
    val expirationMonth: String?

    /**
     * 有效期年份
     */
    @SerializedName("expirationYear")
    val expirationYear: String?

    /**
     * 3D Secure认证请求参数
     */
    @SerializedName("threeD")
    private var threeDSecure: SdkRequest? = null

    /**
     * This stays null for both card-field constructors and is set only by the token constructor,
     * so one instance never carries both a token and a card number.
     */
    @SerializedName("externalToken")
    private var externalToken: ExternalTokenInput? = null

    /**
     * Both values are non-null. It is Serializable so that a CardPaymentInput holding it can
     * itself go through Java serialization.
     */
    class ExternalTokenInput(
        @SerializedName("externalTokenProvider")
        private val externalTokenProvider: String,
        @SerializedName("mobileToken")
        private val mobileToken: String
    ) : Serializable

    /**
     * 使用外部token提供商构造支付请求
     *
     * @param externalToken 外部token支付信息
     */
    constructor(
        externalToken: ExternalTokenInput
    ) {
        // With no primary constructor, Kotlin requires every val to be assigned in each secondary
        // constructor. The card fields are therefore set to null explicitly, leaving the token as
        // the only payment data.
        this.externalToken = externalToken

        cardNumber = null
        cardHolderName = null
        cvv = null
        expirationMonth = null
        expirationYear = null
        threeDSecure = null
    }

    /**
     * Convenience form for a card without 3D Secure data: it delegates with threeDSecure set to
     * null.
     */
    constructor(
        cardNumber: String?,
        cardHolderName: String?,
        cvv: String?,
        expirationMonth: String,
        expirationYear: String
    ) : this(cardNumber, cardHolderName, cvv, expirationMonth, expirationYear, null)

    constructor(
        cardNumber: String?,
        cardHolderName: String?,
        cvv: String?,
        expirationMonth: String,
        expirationYear: String,
        threeDSecure: SdkRequest?
    ) {
        // An empty cardNumber, cardHolderName or cvv becomes null, so "" and a missing value look
        // alike downstream, while a blank " " is kept as given. The expiry month and year are
        // non-null and are stored unchanged.
        this.cardNumber = if (cardNumber == "") null else cardNumber
        this.cardHolderName = if (cardHolderName == "") null else cardHolderName
        this.cvv = if (cvv == "") null else cvv
        this.expirationMonth = expirationMonth
        this.expirationYear = expirationYear
        this.threeDSecure = threeDSecure
    }
}
