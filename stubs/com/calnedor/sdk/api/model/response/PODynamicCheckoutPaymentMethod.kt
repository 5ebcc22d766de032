// Stand-in for the ProcessOut Android payment SDK (package com.calnedor.sdk), which is not served:
// the dynamic checkout payment methods, as their generated adapters in src read and write them.
package com.calnedor.sdk.api.model.response

import billing.CollectionMode
import com.squareup.moshi.JsonClass

/**
 * Five subtypes extend the sealed base. Display and the configuration classes are nested holders
 * rather than subtypes, and only CardConfiguration and GooglePayConfiguration lack generated
 * adapters.
 */
sealed class PODynamicCheckoutPaymentMethod {

    @JsonClass(generateAdapter = true)
    data class Display(
        val name: String,
        val logo: POImageResource,
        val brandColor: POColor,
    )

    @JsonClass(generateAdapter = true)
    data class Card(
        val display: Display,
        val configuration: CardConfiguration,
    ) : PODynamicCheckoutPaymentMethod()

    data class CardConfiguration(
        val billingAddress: BillingAddressConfiguration? = null,
    )

    @JsonClass(generateAdapter = true)
    data class CardCustomerToken(
        val display: Display,
        val configuration: CustomerTokenConfiguration,
    ) : PODynamicCheckoutPaymentMethod()

    @JsonClass(generateAdapter = true)
    data class CustomerTokenConfiguration(
        val customerTokenId: String,
        val redirectUrl: String?,
    )

    @JsonClass(generateAdapter = true)
    data class AlternativePayment(
        val display: Display,
        val configuration: AlternativePaymentConfiguration,
        val flow: PaymentFlow?,
    ) : PODynamicCheckoutPaymentMethod()

    @JsonClass(generateAdapter = true)
    data class AlternativePaymentConfiguration(
        val gatewayConfigurationId: String,
        val redirectUrl: String?,
    )

    @JsonClass(generateAdapter = true)
    data class AlternativePaymentCustomerToken(
        val display: Display,
        val configuration: CustomerTokenConfiguration,
    ) : PODynamicCheckoutPaymentMethod()

    @JsonClass(generateAdapter = true)
    data class BillingAddressConfiguration(
        val collectionMode: CollectionMode,
        val restrictToCountryCodes: Set<String>?,
    )

    @JsonClass(generateAdapter = true)
    data class GooglePay(
        val configuration: GooglePayConfiguration,
    ) : PODynamicCheckoutPaymentMethod()

    data class GooglePayConfiguration(
        val gateway: String? = null,
    )

    enum class PaymentFlow { express }
}
