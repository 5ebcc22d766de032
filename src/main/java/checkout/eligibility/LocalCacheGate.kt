/*
 * Reports whether the payment methods local cache toggle is on, asking the experiment manager
 * afresh on every call; the gate keeps no state.
 */
package checkout.eligibility

import app.control.Toggle
import experiment.ExperimentManager

class LocalCacheGate(private val experimentManager: ExperimentManager) {
    fun isLocalCacheEnabled(): Boolean =
        experimentManager.isFeatureEnabled(PaymentMethodsLocalCache)

    data object PaymentMethodsLocalCache : Toggle() {
        override val title: String = "ANDROID_PAYMENT_METHODS_LOCAL_CACHE"
        override val isActive: Boolean = false
        override val isVisible: Boolean = false
    }
}
