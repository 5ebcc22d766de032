/*
 * Reports whether the card scanner is on by asking ExperimentManager about the CardScanner toggle,
 * which is declared with isActive and isVisible both false.
 */
package checkout.eligibility

import app.control.Toggle
import experiment.ExperimentManager

/**
 * Determines whether the card scanner feature is enabled.
 */
class CardScannerChecker(
    private val experimentManager: ExperimentManager
) {

    fun isEnabled(): Boolean = experimentManager.isFeatureEnabled(CardScanner)

    data object CardScanner : Toggle() {
        override val title: String = "CHKT_ANDROID_CARD_SCANNER_FEATURE"
        override val isActive: Boolean = false
        override val isVisible: Boolean = false
    }
}
