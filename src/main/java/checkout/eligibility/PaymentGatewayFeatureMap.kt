package checkout.eligibility

import app.control.Toggle
import com.jalverex.fever.feature.checkout.payment.domain.model.PaymentGateway
import experiment.ExperimentManager
import kotlin.reflect.KClass

/**
 * Tells whether the card brand selector is enabled for a payment gateway.
 * Looks up the toggle for the gateway type and evaluates it via
 * [ExperimentManager]; gateways without a toggle are not enabled.
 */
class PaymentGatewayFeatureMap(
    private val experimentManager: ExperimentManager
) {
    /**
     * Keyed by the concrete gateway class, so a gateway subclass without its own entry gets no
     * toggle.
     */
    private val gatewayFlags = mapOf<KClass<out PaymentGateway>, Toggle>(
        PaymentGateway.ProcessOut::class to POCardBrandSelector,
        PaymentGateway.Stripe::class to StripeCardBrandSelector,
    )

    fun isEnabled(gateway: PaymentGateway): Boolean {
        // Gateways absent from the map are disabled without consulting the experiment manager.
        val experiment = gatewayFlags[gateway::class] ?: return false

        return experimentManager.isFeatureEnabled(experiment)
    }

    /**
     * Both selector toggles stay off in staging until enabled remotely.
     */
    data object POCardBrandSelector : Toggle() {
        override val title: String = "CHKT_ANDROID_PO_CARD_BRAND_SELECTOR_FEATURE"
        override val isActive: Boolean = false
        override val isVisible: Boolean = false
    }

    data object StripeCardBrandSelector : Toggle() {
        override val title: String = "CHKT_ANDROID_STRIPE_CARD_BRAND_SELECTOR_FEATURE"
        override val isActive: Boolean = false
        override val isVisible: Boolean = false
    }
}
