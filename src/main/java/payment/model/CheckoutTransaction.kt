/*
 * Bundles what one checkout needs into a single immutable Serializable value. Session and merchant
 * ids, currency and amount are required; customer, address, descriptor and payment data are
 * optional. The three-argument constructor copies fields from an AuthRequest and adds a country
 * override taken from an extra-parameters map. The full constructor only assigns. equals, hashCode
 * and toString are hand-written over all eighteen properties, so adding a property means updating
 * all three in step.
 */
package payment.model

import java.io.Serializable

class CheckoutTransaction : Serializable {
    /**
     * The five properties from here to amount are non-null, so hashCode calls hashCode on them
     * directly without a null fallback.
     */
    val sessionToken: String
    val merchantId: String
    val merchantSiteId: String

    /**
     * The amount is a String and is compared as text, so "10.0" and "10.00" make two unequal
     * transactions.
     */
    val currency: String
    val amount: String

    /**
     * Every property from here down to countryOverride may be null. equals and hashCode treat a
     * null as a value of its own: two nulls are equal and add 0 to the hash.
     */
    val userTokenId: String?
    val clientUniqueId: String?
    val clientRequestId: String?
    val customData: String?
    val billingAddress: AddressDetails?
    val shippingAddress: AddressDetails2?
    val notificationUrl: String?
    val userDetails: UserDetails?
    val merchantDetails: MerchantDetails?
    val dynamicDescriptor: DynamicDescriptor?
    val paymentOption: PaymentOption?
    val countryOverride: String?
    val forceWebChallenge: Boolean

    /**
     * Copies the sixteen request properties one to one from authInput. countryOverride is read
     * from additionalParams under "nvdbg_country". A null map or a missing key gives null. A
     * non-String value makes the as String? cast throw ClassCastException.
     */
    constructor(
        authInput: AuthRequest,
        additionalParams: Map<String, Any>?,
        forceWebChallenge: Boolean
    ) : this(
        sessionToken = authInput.sessionToken,
        merchantId = authInput.merchantId,
        merchantSiteId = authInput.merchantSiteId,
        currency = authInput.currency,
        amount = authInput.amount,
        userTokenId = authInput.userTokenId,
        clientUniqueId = authInput.clientUniqueId,
        clientRequestId = authInput.clientRequestId,
        customData = authInput.customData,
        billingAddress = authInput.billingAddress,
        shippingAddress = authInput.shippingAddress,
        notificationUrl = authInput.notificationUrl,
        userDetails = authInput.userDetails,
        merchantDetails = authInput.merchantDetails,
        dynamicDescriptor = authInput.dynamicDescriptor,
        paymentOption = authInput.paymentOption,
        countryOverride = additionalParams?.get("nvdbg_country") as String?,
        forceWebChallenge = forceWebChallenge
    )

    /**
     * Plain assignment of every property, with no validation or normalisation, so empty strings
     * are stored as given.
     */
    constructor(
        sessionToken: String,
        merchantId: String,
        merchantSiteId: String,
        currency: String,
        amount: String,
        userTokenId: String?,
        clientUniqueId: String?,
        clientRequestId: String?,
        customData: String?,
        billingAddress: AddressDetails?,
        shippingAddress: AddressDetails2?,
        notificationUrl: String?,
        userDetails: UserDetails?,
        merchantDetails: MerchantDetails?,
        dynamicDescriptor: DynamicDescriptor?,
        paymentOption: PaymentOption?,
        countryOverride: String?,
        forceWebChallenge: Boolean
    ) {
        this.sessionToken = sessionToken
        this.merchantId = merchantId
        this.merchantSiteId = merchantSiteId
        this.currency = currency
        this.amount = amount
        this.userTokenId = userTokenId
        this.clientUniqueId = clientUniqueId
        this.clientRequestId = clientRequestId
        this.customData = customData
        this.billingAddress = billingAddress
        this.shippingAddress = shippingAddress
        this.notificationUrl = notificationUrl
        this.userDetails = userDetails
        this.merchantDetails = merchantDetails
        this.dynamicDescriptor = dynamicDescriptor
        this.paymentOption = paymentOption
        this.countryOverride = countryOverride
        this.forceWebChallenge = forceWebChallenge
    }

    /**
     * Compares all eighteen properties. Nested objects compare through their own equals; the shown
     * AddressDetails and UserDetails keep Object's identity equality, so equal-looking copies of
     * those make the transactions unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CheckoutTransaction) return false

        return sessionToken == other.sessionToken &&
            merchantId == other.merchantId &&
            merchantSiteId == other.merchantSiteId &&
            currency == other.currency &&
            amount == other.amount &&
            userTokenId == other.userTokenId &&
            clientUniqueId == other.clientUniqueId &&
            clientRequestId == other.clientRequestId &&
            customData == other.customData &&
            billingAddress == other.billingAddress &&
            shippingAddress == other.shippingAddress &&
            notificationUrl == other.notificationUrl &&
            userDetails == other.userDetails &&
            merchantDetails == other.merchantDetails &&
            dynamicDescriptor == other.dynamicDescriptor &&
            paymentOption == other.paymentOption &&
            countryOverride == other.countryOverride &&
            forceWebChallenge == other.forceWebChallenge
    }

    /**
     * Folds each property into the result with the usual multiply-by-31 step, letting Int overflow
     * wrap. Null properties add 0 and forceWebChallenge adds 1 when true. For example, two
     * transactions that differ only in that flag have hashes differing by exactly 1. It uses the
     * same properties as equals, so equal objects hash alike.
     */
    override fun hashCode(): Int {
        var result = sessionToken.hashCode()
        result = 31 * result + merchantId.hashCode()
        result = 31 * result + merchantSiteId.hashCode()
        result = 31 * result + currency.hashCode()
        result = 31 * result + amount.hashCode()
        result = 31 * result + (userTokenId?.hashCode() ?: 0)
        result = 31 * result + (clientUniqueId?.hashCode() ?: 0)
        result = 31 * result + (clientRequestId?.hashCode() ?: 0)
        result = 31 * result + (customData?.hashCode() ?: 0)
        result = 31 * result + (billingAddress?.hashCode() ?: 0)
        result = 31 * result + (shippingAddress?.hashCode() ?: 0)
        result = 31 * result + (notificationUrl?.hashCode() ?: 0)
        result = 31 * result + (userDetails?.hashCode() ?: 0)
        result = 31 * result + (merchantDetails?.hashCode() ?: 0)
        result = 31 * result + (dynamicDescriptor?.hashCode() ?: 0)
        result = 31 * result + (paymentOption?.hashCode() ?: 0)
        result = 31 * result + (countryOverride?.hashCode() ?: 0)
        result = 31 * result + (if (forceWebChallenge) 1 else 0)
        return result
    }

    /**
     * Prints every property, including the session token, under the label
     * CheckoutTransactionDetails. Nested objects appear through their own toString, which for
     * AddressDetails and UserDetails is Object's class-and-hash form.
     */
    override fun toString(): String {
        return "CheckoutTransactionDetails(sessionToken=$sessionToken, merchantId=$merchantId, merchantSiteId=$merchantSiteId, currency=$currency, amount=$amount, userTokenId=$userTokenId, clientUniqueId=$clientUniqueId, clientRequestId=$clientRequestId, customData=$customData, billingAddress=$billingAddress, shippingAddress=$shippingAddress, notificationUrl=$notificationUrl, userDetails=$userDetails, merchantDetails=$merchantDetails, dynamicDescriptor=$dynamicDescriptor, paymentOption=$paymentOption, countryOverride=$countryOverride, forceWebChallenge=$forceWebChallenge)"
    }

}
