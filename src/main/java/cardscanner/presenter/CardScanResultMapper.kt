/*
 * Maps a scanner outcome to its scan-result analytics event, carrying the error message for
 * failures.
 */
package cardscanner.presenter

import cardscanner.model.ScannedCard

fun ScannedCard.toState(): AnalyticsEvent.CardScanResult = when (this) {
    is ScannedCard.Success -> AnalyticsEvent.CardScanResult.Success
    is ScannedCard.Error -> AnalyticsEvent.CardScanResult.Error(errorMessage)
    is ScannedCard.Cancelled -> AnalyticsEvent.CardScanResult.Cancelled
}
