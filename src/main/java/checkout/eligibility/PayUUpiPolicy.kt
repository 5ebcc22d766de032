/*
 * Gates payment methods so that UPI through the PayU gateway is allowed only while its experiment
 * toggle is enabled. Every other method and gateway pair passes, and the plan country is never
 * consulted.
 */
package checkout.eligibility

import checkout2.PaymentMethod2
import com.jalverex.fever.feature.checkout.payment.domain.model.PaymentGateway
import app.control.Toggle
import experiment.ExperimentManager

class PayUUpiPolicy(private val experimentManager: ExperimentManager) : PaymentMethodGate {

    override fun isAllowed(
        paymentMethodType: PaymentMethod2,
        gateway: PaymentGateway,
        planCountry: String
    ): Boolean {
        return if (paymentMethodType == PaymentMethod2.Upi && gateway is PaymentGateway.PayU) {
            isUpiEnabled()
        } else {
            true
        }
    }

    fun isUpiEnabled(): Boolean {
        return experimentManager.isFeatureEnabled(UpiPaymentMethod)
    }

    /**
     * This toggle's title is the UPI flag key, and its reported default activity is off.
     */
    data object UpiPaymentMethod : Toggle() {
        override val isVisible = true

        private val key = "CHKT_ANDROID_UPI"

        override val title: String
            get() = key

        private val enabledByDefault = false

        override val isActive: Boolean get() = enabledByDefault
    }
}
