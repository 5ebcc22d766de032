/*
 * Turns scanner callbacks into analytics events and does nothing while the feature checker reports
 * the scanner disabled. Scan taps and results are tracked directly. For each field it remembers
 * the last change source, so a keyboard edit after a scanner fill is tracked once.
 */
package cardscanner.presenter

import analytics.AnalyticsTracker
import card.form.ChangeSource
import cardscanner.model.ScannedCard
import checkout.eligibility.CardScannerChecker

class CardScannerPresenter(
    private val trackingService: AnalyticsTracker,
    private val cardScannerFeatureChecker: CardScannerChecker
) : CardScannerListener {

    /**
     * The last source seen for each field. It stays null until the first enabled change, so typing
     * before any scan is never tracked.
     */
    private var cardNumberSource: ChangeSource? = null
    private var expiryDateSource: ChangeSource? = null

    override fun onCardNumberSourceChanged(creditCardChangeSource: ChangeSource) {
        runIfEnabled {
            // A manual edit is tracked only when the field was last filled by the scanner
            if (creditCardChangeSource == ChangeSource.INPUT_METHOD && cardNumberSource == ChangeSource.CARD_SCANNER) {
                trackingService.trackAction(AnalyticsEvent.CardFieldEdit.CardNumber)
            }
            // The source is stored after the check, so the check compares against the previous
            // one; further typing then finds INPUT_METHOD and is not tracked again.
            cardNumberSource = creditCardChangeSource
        }
    }

    override fun onScanTapped() {
        runIfEnabled {
            trackingService.trackAction(AnalyticsEvent.TabCTACardScanner)
        }
    }

    override fun onScanResult(cardScannerResult: ScannedCard) {
        runIfEnabled {
            trackingService.trackAction(cardScannerResult.toState())
        }
    }

    override fun onExpiryDateSourceChanged(creditCardChangeSource: ChangeSource) {
        runIfEnabled {
            if (creditCardChangeSource == ChangeSource.INPUT_METHOD && expiryDateSource == ChangeSource.CARD_SCANNER) {
                trackingService.trackAction(AnalyticsEvent.CardFieldEdit.ExpiryDate)
            }
            expiryDateSource = creditCardChangeSource
        }
    }

    private fun runIfEnabled(action: () -> Unit) {
        // The check runs on every callback, so a change to the flag takes effect at once.
        if (cardScannerFeatureChecker.isEnabled()) {
            action()
        }
    }
}
