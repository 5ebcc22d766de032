package checkout.eligibility

import app.control.Toggle
import checkout2.PaymentMethod2
import com.jalverex.fever.feature.checkout.payment.domain.model.PaymentGateway
import experiment.ExperimentManager

/**
 * Gates the installments payment method: for plans in Mexico it is allowed only
 * when the [InstallmentsMX] toggle is enabled, elsewhere it is always allowed.
 */
class InstallmentsMxChecker(
    private val experimentManager: ExperimentManager
) : PaymentMethodGate {

    private fun String.isCountry(targetCountry: String): Boolean =
        equals(targetCountry, ignoreCase = true)

    /**
     * Only the Installments method is gated here; every other method is always allowed.
     */
    override fun isAllowed(
        paymentMethodType: PaymentMethod2,
        gateway: PaymentGateway,
        planCountry: String
    ): Boolean =
        if (paymentMethodType == PaymentMethod2.Installments) isMxInstallmentsEnabled(planCountry) else true

    /**
     * Country match ignores case, so "mx" and "MX" both require the toggle; any other country,
     * even an empty string, passes.
     */
    fun isMxInstallmentsEnabled(planCountry: String): Boolean {
        return if (planCountry.isCountry("MX")) {
            experimentManager.isFeatureEnabled(InstallmentsMX)
        } else {
            true
        }
    }

    /**
     * On in staging by default and hidden from the toggle list.
     */
    data object InstallmentsMX : Toggle() {
        override val title: String = "CHKT_ANDROID_MX_INSTALLMENTS"
        override val isActive: Boolean = true
        override val isVisible: Boolean = false
    }

}
