/*
 * Reports whether the payment selector redesign toggle is enabled by querying the experiment
 * manager on each call; the gate itself caches nothing.
 */
package checkout.eligibility

import app.control.Toggle
import experiment.ExperimentManager

class SelectorRedesignGate(
    private val experimentManager: ExperimentManager,
) {
    fun isSelectorRedesignEnabled(): Boolean =
        experimentManager.isFeatureEnabled(PaymentSelectorRedesign)

    data object PaymentSelectorRedesign : Toggle() {
        override val title: String = "ANDROID_PAYMENT_SELECTOR_REDESIGN_DEV"
        override val isActive: Boolean = false
        override val isVisible: Boolean = true
    }
}
