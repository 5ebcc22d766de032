/*
 * Checks the referral program repository reached through AppComponent: it starts from an
 * all-default state, returns exactly what was written, and copies the view count into the session
 * preferences.
 */
package app.data

import component.AppComponent
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import referral.program.ReferralProgram

/** The referral modal's state, kept by the locator's repository in the session preferences. */
@RunWith(RobolectricTestRunner::class)
class ReferralProgramStateTest {

    @After
    fun stop() {
        // Koin is stopped after each test, because starting it again while it is still running
        // throws.
        stopKoin()
    }

    @Test
    fun stateIsStoredInPreferencesAndReadBack() {
        // Before any write, the repository reports zero counts, an empty date and no CTA click.
        assertEquals(ReferralProgram(0, "", false, 0), AppComponent.get().referralProgramRepository().getLocalState())

        val state = ReferralProgram(modalCount = 2, modalDate = "2026-12-15", isModalCtaClicked = true, viewCount = 5)
        AppComponent.get().referralProgramRepository().setLocalState(state)

        assertEquals(state, AppComponent.get().referralProgramRepository().getLocalState())
        // The view count of 5 also lands in the session preferences' voucher view counter.
        assertEquals(5, AppComponent.get().sessionPreferences().referralVoucherViewCount)
    }
}
