/*
 * Lets every payment method through except PhonePe checkout, which is allowed only while its
 * toggle is enabled in the experiment manager; the country and gateway arguments are not
 * consulted.
 */
package checkout.eligibility

import app.control.Toggle
import checkout2.PaymentMethod2
import com.jalverex.fever.feature.checkout.payment.domain.model.PaymentGateway
import experiment.ExperimentManager

class PhonePeCheckoutGate(
    private val experimentManager: ExperimentManager,
) : PaymentMethodGate {
    override fun isAllowed(
        paymentMethodType: PaymentMethod2,
        gateway: PaymentGateway,
        planCountry: String,
    ): Boolean {
        // Any other method passes here, so this gate never blocks non-PhonePe choices.
        if (paymentMethodType != PaymentMethod2.PhonepeCheckout) return true
        return isPhonePeCheckoutEnabled()
    }

    fun isPhonePeCheckoutEnabled() = experimentManager.isFeatureEnabled(PhonePeCheckout)

    data object PhonePeCheckout : Toggle() {
        override val title: String = "CHKT_ANDROID_PHONEPE_PHONEPECHECKOUT"
        override val isActive: Boolean = true
        override val isVisible: Boolean = false
    }
}
