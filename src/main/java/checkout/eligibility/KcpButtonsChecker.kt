/*
 * Gates KakaoPay, SamsungPay and NaverPay through the ProcessOut gateway behind the KCPButtons
 * toggle, and allows every other method or gateway. isAllowed calls isEnabled only for that case,
 * and planCountry is never read.
 */
package checkout.eligibility

import app.control.Toggle
import checkout2.PaymentMethod2
import com.jalverex.fever.feature.checkout.payment.domain.model.PaymentGateway
import experiment.ExperimentManager

class KcpButtonsChecker(
    private val experimentManager: ExperimentManager,
) : PaymentMethodGate {

    override fun isAllowed(
        paymentMethodType: PaymentMethod2,
        gateway: PaymentGateway,
        planCountry: String
    ): Boolean {
        // Example: NaverPay on ProcessOut returns the toggle's state, while NaverPay on Stripe
        // returns true without consulting ExperimentManager.
        return if (gateway is PaymentGateway.ProcessOut && isKcpSupportedType(paymentMethodType)) {
            this.isEnabled()
        } else {
            true
        }
    }

    fun isEnabled(): Boolean = experimentManager.isFeatureEnabled(KCPButtons)

    private fun isKcpSupportedType(paymentMethodType: PaymentMethod2): Boolean =
        listOf(
            PaymentMethod2.KakaoPay,
            PaymentMethod2.SamsungPay,
            PaymentMethod2.NaverPay,
        )
            .contains(paymentMethodType)

    data object KCPButtons : Toggle() {
        override val title: String = "CHKT_ANDROID_KCP_BUTTONS"
        override val isActive: Boolean = false
        override val isVisible: Boolean = true
    }
}
