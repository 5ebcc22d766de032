/*
 * Holds callbacks for scanner analytics: a scan tap, a scan outcome, and the change source of each
 * card field.
 */
package cardscanner.presenter

import card.form.ChangeSource
import cardscanner.model.ScannedCard

interface CardScannerListener {
    fun onScanTapped()
    fun onScanResult(cardScannerResult: ScannedCard)
    fun onCardNumberSourceChanged(creditCardChangeSource: ChangeSource)
    fun onExpiryDateSourceChanged(creditCardChangeSource: ChangeSource)
}
