// Stand-in for the card gateway's Android SDK (its models in package payment.model are only in part
// among the sources): what a card payment is authorised with, as the checkout screens fill it in.
package payment.model

import java.io.Serializable

data class AuthRequest(
    val sessionToken: String,
    val merchantId: String,
    val merchantSiteId: String,
    val currency: String,
    val amount: String,
    val paymentOption: PaymentOption? = null,
    val userTokenId: String? = null,
    val clientUniqueId: String? = null,
    val clientRequestId: String? = null,
    val customData: String? = null,
    val billingAddress: AddressDetails? = null,
    val shippingAddress: AddressDetails2? = null,
    val notificationUrl: String? = null,
    val userDetails: UserDetails? = null,
    val merchantDetails: MerchantDetails? = null,
    val dynamicDescriptor: DynamicDescriptor? = null,
) : Serializable
