package checkout.eligibility

import app.control.Toggle
import experiment.ExperimentManager

/**
 * Eligibility of the BLIK and Przelewy24 (P24) payment methods, which are only
 * supported for plans in Poland.
 */
class BlikP24Eligibility(
    private val experimentManager: ExperimentManager
) : StripeElementChecker {

    /**
     * The payment methods are offered only when this toggle is on and isSupported also passes.
     */
    override fun isEnabled(): Boolean = experimentManager.isFeatureEnabled(BlikP24PL)

    /**
     * Method type matching is case-sensitive, while the country check ignores case, so "pl" and
     * "PL" both pass.
     */
    override fun isSupported(paymentMethodType: String, planCountry: String): Boolean {
        return supportedMethodTypes.contains(paymentMethodType)
                && planCountry.equals("PL", ignoreCase = true)
    }

    private val supportedMethodTypes = listOf("blik", "p24")

    /**
     * Hidden toggle that is on by default in staging.
     */
    data object BlikP24PL : Toggle() {
        override val title: String = "CHKT_ANDROID_PL_BLIK_P24"
        override val isVisible: Boolean = false
        override val isActive: Boolean = true
    }
}
