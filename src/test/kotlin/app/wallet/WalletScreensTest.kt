/*
 * Opens the purchased-tickets screen for user 1 with only the wallet-list flag on, and waits for
 * the wallet list to show. It then selects wallet vw-1 through the fragment's presenter. The test
 * expects this to start DorraLioDetailActivity, and the detail activity built from that intent to
 * stay open once the main looper runs.
 */
package app.wallet

import com.jalverex.fever.onlyFlagOn
import android.os.Looper
import app.tags.NamedTagL
import app.tickets.views.VirtualWalletsPresenter
import com.jalverex.fever.R
import com.jalverex.fever.TestFeverApplication
import com.jalverex.fever.dorralio.ui.activity.DorraLioDetailActivity
import com.jalverex.fever.home.profile.ui.activity.PurchasedTicketsActivity
import com.jalverex.fever.home.profile.ui.fragment.PurchasedTicketsFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import app.wallet.features.WalletFeature
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import prefs.storage.PrefKey
import prefs.storage.PrefsStore

/** The tickets screen with the signed-in user's wallets from the API server stand-in, and a wallet's detail screen. */
@RunWith(RobolectricTestRunner::class)
class WalletScreensTest {
    /**
     * Stops Koin so that the next test's application can start it again.
     */
    @After
    fun stop() {
        stopKoin()
    }

    @Test
    fun aWalletOnTheTicketsScreenOpensItsDetailScreen() {
        GlobalContext.get().get<PrefsStore>(NamedTagL).putString(PrefKey.ACCESS_TOKEN_KEY, TestFeverApplication.server!!.signIn(1))
        // The wallet list is behind its remote flag (WalletFeature.DorraLioList), on here.
        onlyFlagOn(WalletFeature.DorraLioList)
        val tickets = Robolectric.buildActivity(PurchasedTicketsActivity::class.java).setup().get()
        val list = tickets.supportFragmentManager.findFragmentById(R.id.fragment_container) as PurchasedTicketsFragment
        // Reads the fragment's private field by name through reflection, so renaming that field
        // makes this throw NoSuchFieldException.
        val wallets = PurchasedTicketsFragment::class.java.getDeclaredField("presenter").apply { isAccessible = true }.get(list) as VirtualWalletsPresenter
        val shown = list.requireView().findViewById<android.view.View>(R.id.composeWalletList)
        // Waits up to 10 seconds for the wallet list view to be shown, idling the main looper each
        // round. A timeout does not fail here.
        val end = System.currentTimeMillis() + 10_000
        while (!shown.isShown && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }

        wallets.selectWallet("vw-1")
        val opened = shadowOf(tickets).nextStartedActivity
        assertEquals(DorraLioDetailActivity::class.java.name, opened.component?.className)
        // Built from the intent that was actually started, so the detail activity receives the
        // same extras that the tickets screen put in.
        val detail = Robolectric.buildActivity(DorraLioDetailActivity::class.java, opened).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // isFinishing stays false when the detail activity does not close itself on start.
        assertFalse(detail.isFinishing)
    }
}
