/*
 * Checks RefundViewModel for wallet vw-1 against the test application's server, after an
 * email-code sign-in. The open refund is offered with a visible, enabled button and two named
 * cookies for its page, and the page's close message completes the flow. Once the server's wallet
 * record shows the refund as requested, a reload gives a success alert and hides the button.
 */
package app.wallet

import android.os.Looper
import app.refund.RefundViewModel
import com.jalverex.fever.TestFeverApplication
import com.jalverex.fever.signInByEmailCode
import hb0.AlertType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A wallet's refund, offered by the API server stand-in and asked for on its web page with the signed-in user's cookies. */
@RunWith(RobolectricTestRunner::class)
class WalletRefundTest {
    /**
     * A getter, so each use reads the server of the current test's application.
     */
    private val server get() = TestFeverApplication.server!!

    @After
    fun stop() {
        stopKoin()
    }

    /**
     * Polls for up to 10 seconds and runs the main looper's pending work between checks. It
     * returns quietly on timeout, which leaves the following assertions to fail.
     */
    private fun awaitMain(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    @Test
    fun anOpenRefundIsOfferedWithTheUsersCookiesAndOnceAskedForShowsAsRequested() {
        signInByEmailCode()
        val refund = RefundViewModel("vw-1")
        refund.onAttach()
        awaitMain { refund.uiState.value.refundInfo != null }
        val offered = refund.uiState.value.refundInfo!!
        assertTrue(offered.buttonUI.isVisible && offered.buttonUI.isEnabled)
        assertEquals(listOf("fever_cookies_configuration", "fv_user_information_app"), offered.webviewData.cookies.map { it.first })

        // The page's close message ends the request; the server then holds it as asked for.
        refund.onRefundCTAClicked()
        refund.onWebMessage("close-button-tapped", null)
        assertTrue(refund.uiState.value.isCompleted)
        @Suppress("UNCHECKED_CAST")
        (server.find("virtual_wallets", "vw-1")!!["refund"] as MutableMap<String, Any?>)["requested_at"] = "2026-12-15T10:00:00+01:00"
        refund.loadData()
        awaitMain { refund.uiState.value.refundInfo?.buttonUI?.isVisible == false }
        val requested = refund.uiState.value.refundInfo!!
        assertEquals(AlertType.SUCCEED, requested.alertUI.type)
        assertEquals("Refund requested", requested.alertUI.title)
    }
}
