/*
 * Checks which analytics events the card-scanner presenter sends, using a tracker that records
 * every event in a list. The checker is built on a fake experiment manager that reports the
 * scanner feature on or off. With the scanner on, the test expects the scan tap, both scan results
 * and one card-number edit. With it off, nothing is recorded. The same tracker and list serve both
 * presenters, so the list is cleared between the two halves.
 */
package cardscanner.presenter

import android.app.Application
import analytics.AnalyticsTracker
import analytics.TrackerName
import analytics.events.NamedEvent
import app.control.Control
import app.control.Toggle
import app.control.Variable
import card.form.ChangeSource
import cardscanner.model.ScannedCard
import checkout.eligibility.CardScannerChecker
import experiment.ExperimentManager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CardScannerPresenterTest {

    /**
     * Holds every event the presenter sends, in order, so each assertion can compare the whole
     * sequence at once.
     */
    private val tracked = mutableListOf<NamedEvent>()
    private val tracker = object : AnalyticsTracker {
        override val name = TrackerName.MIXPANEL
        override fun trackAction(event: NamedEvent) {
            tracked += event
        }
    }

    /**
     * The fake answers every feature toggle with scannerOn, so the checker sees the scanner as
     * enabled or disabled from this flag alone. Variables come back null and variations empty.
     */
    private fun presenter(scannerOn: Boolean) = CardScannerPresenter(
        tracker,
        CardScannerChecker(object : ExperimentManager {
            override fun isFeatureEnabled(featureKey: Toggle, planId: String?) = scannerOn
            override fun getFeatureVariable(featureKey: Toggle, featureVariable: Variable): Any? = null
            override fun getExperimentVariation(experimentKey: Control) = ""
        }),
    )

    @Test
    fun aTypedEditIsTrackedOnlyWhenItChangesWhatTheScannerFilled() {
        val scanner = presenter(scannerOn = true)
        // Typing before any scan has filled the field must add nothing, which is why the expected
        // list starts with the scan tap.
        scanner.onCardNumberSourceChanged(ChangeSource.INPUT_METHOD)
        scanner.onScanTapped()
        scanner.onScanResult(ScannedCard.Success("4111111111111111", "12/29"))
        scanner.onCardNumberSourceChanged(ChangeSource.CARD_SCANNER)
        scanner.onExpiryDateSourceChanged(ChangeSource.CARD_SCANNER)
        // Only the first typed change after the scanner filled the number yields
        // CardFieldEdit.CardNumber. The identical call on the next line adds no second event.
        scanner.onCardNumberSourceChanged(ChangeSource.INPUT_METHOD)
        scanner.onCardNumberSourceChanged(ChangeSource.INPUT_METHOD)
        scanner.onScanResult(ScannedCard.Error("Card not readable"))
        assertEquals(
            listOf(
                AnalyticsEvent.TabCTACardScanner,
                AnalyticsEvent.CardScanResult.Success,
                AnalyticsEvent.CardFieldEdit.CardNumber,
                AnalyticsEvent.CardScanResult.Error("Card not readable"),
            ),
            tracked,
        )

        // Clearing the list means the disabled presenter is judged only by its own events. With
        // the feature off, scanner fills, typed edits and a cancelled scan all stay untracked.
        tracked.clear()
        val off = presenter(scannerOn = false)
        off.onCardNumberSourceChanged(ChangeSource.CARD_SCANNER)
        off.onCardNumberSourceChanged(ChangeSource.INPUT_METHOD)
        off.onScanResult(ScannedCard.Cancelled)
        assertEquals(emptyList<NamedEvent>(), tracked)
    }
}
