/*
 * Turns the gateway groups offered for a checkout into add-payment-method options, each starting
 * in the Loading state. createPaymentMethodOptions walks the groups in order, takes each group's
 * first gateway and hands both to resolvePaymentMethod. resolvePaymentMethod picks a UI by method
 * type and, for cards, by gateway, and groups it resolves to null are dropped. Card-style options
 * come from buildCardOptions, which loads the country's logos from the repository and asks
 * isCardScannerEnabled whether to offer the scanner.
 */
package payment.methods

import app.checkout.payu.buildCardFormUrl
import app.payment.AddPaymentMethodUi
import app.payment.toCardBrands
import app.payment.tokenization.GatewayGroup
import checkout.eligibility.CardScannerChecker
import checkout2.PaymentMethod2
import com.jalverex.fever.feature.checkout.payment.domain.model.PaymentGateway
import domain.eligibility.EligibilityChecker
import payment.cards.repository.CardPaymentMethodLogosRepository

class PaymentMethodOptionsResolver(
    private val webClientBaseUrl: String,
    private val cardPaymentMethodLogosRepository: CardPaymentMethodLogosRepository,
    private val cardScannerFeatureChecker: CardScannerChecker,
    private val cardScannerAvailabilityManager: EligibilityChecker,
) {
    /**
     * Keeps input order and drops unsupported groups, so Card/PayU, PayPal and Card/Braintree
     * yield an AlmeVoUi and then a PayPalUi. Gateways after the first in a group are ignored, and
     * a group with no gateways gets null, which drops a Card group.
     */
    suspend fun createPaymentMethodOptions(
        paymentMethodDescriptors: List<GatewayGroup>,
        cartId: String,
        planId: String,
        country: String,
    ): List<AddPaymentMethodUi> = paymentMethodDescriptors.mapNotNull { paymentMethodDescriptor ->
        val gateway = paymentMethodDescriptor.gateways.firstOrNull()
        resolvePaymentMethod(paymentMethodDescriptor, gateway, cartId, planId, country)
    }

    private suspend fun resolvePaymentMethod(
        paymentMethodDescriptor: GatewayGroup,
        gateway: PaymentGateway?,
        cartId: String,
        planId: String,
        country: String,
    ) = when (paymentMethodDescriptor.type) {
        // Card groups depend on the gateway: PayU and Jalvenex get their own forms, ProcessOut and
        // Stripe share the native card options, and the rest offer nothing.
        PaymentMethod2.Card -> when (gateway) {
            is PaymentGateway.PayU -> AddPaymentMethodUi.AlmeVoUi(
                state = AddPaymentMethodUi.State.Loading,
                url = buildCardFormUrl(
                    baseWebUrl = webClientBaseUrl,
                    planId = planId,
                    cartId = cartId,
                ),
            )

            is PaymentGateway.Jalvenex -> AddPaymentMethodUi.ButtonUi(
                state = AddPaymentMethodUi.State.Loading,
            )

            is PaymentGateway.ProcessOut,
            is PaymentGateway.Stripe,
            -> buildCardOptions(
                country = country,
                isBonoJovenSupported = false,
                isCardScannerEnabled = isCardScannerEnabled(),
            )

            is PaymentGateway.Free,
            is PaymentGateway.Braintree,
            is PaymentGateway.PhonePe,
            null,
            -> null
        }

        // Both use the native card options, but only BonoJoven sets isBonoJovenSupported, so
        // Installments gets false.
        PaymentMethod2.Installments,
        PaymentMethod2.BonoJoven,
        -> buildCardOptions(
            country = country,
            isBonoJovenSupported = paymentMethodDescriptor.type is PaymentMethod2.BonoJoven,
            isCardScannerEnabled = isCardScannerEnabled(),
        )

        PaymentMethod2.PayPal -> AddPaymentMethodUi.PayPalUi(
            state = AddPaymentMethodUi.State.Loading,
        )

        else -> null
    }

    /**
     * Logos are fetched on every call, so each card-style group triggers its own repository lookup
     * for the country.
     */
    private suspend fun buildCardOptions(
        country: String,
        isBonoJovenSupported: Boolean,
        isCardScannerEnabled: Boolean,
    ): AddPaymentMethodUi.CardUi = AddPaymentMethodUi.CardUi(
        logos = (
            cardPaymentMethodLogosRepository.getCountryPaymentMethods(country)
        ).toCardBrands(),
        state = AddPaymentMethodUi.State.Loading,
        isBonoJovenSupported = isBonoJovenSupported,
        isCardScannerEnabled = isCardScannerEnabled,
    )

    /**
     * A null permission result counts as not granted, and because && short-circuits, the feature
     * flag is read only once permission is true.
     */
    private suspend fun isCardScannerEnabled(): Boolean = cardScannerAvailabilityManager.checkPermission() == true &&
        cardScannerFeatureChecker.isEnabled()
}
