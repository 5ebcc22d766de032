/*
 * Robolectric tests that build each screen a deep link leads to (loyalty info, vouchers and the
 * referral voucher) as user 1, then check what the screen shows or sends against the server held
 * by TestFeverApplication. Each test builds its activity from an intent that carries the extras a
 * link would carry. It waits on the main looper with awaitMain until the views reach the expected
 * state, then asserts on the views and on the server's records. signIn has to run before any
 * screen is built. stop ends the global Koin context after every test.
 */
package com.jalverex.fever.profile

import com.jalverex.fever.onlyFlagOn
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import android.widget.TextView
import app.deeplink.DeepLinkController
import app.exchange.FeatureFlag
import app.tags.NamedTagL
import com.jalverex.fever.R
import com.jalverex.fever.TestFeverApplication
import com.jalverex.fever.awaitMain
import com.jalverex.fever.signInByEmailCode
import com.jalverex.fever.loyalty.ui.activity.LoyaltyInfoActivity
import com.jalverex.shared_ui.common.screen.DynamicWebViewActivity
import android.webkit.WebView
import com.jalverex.fever.vouchers.ui.activity.ReferralVoucherActivity
import com.jalverex.fever.vouchers.ui.activity.VouchersActivity
import com.jalverex.fever.vouchers.ui.fragment.VouchersFragment
import component.AppComponent
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import prefs.storage.PrefKey
import prefs.storage.PrefsStore

/** The screens that the start's deep links open, each showing the signed-in user's data from the API server stand-in. */
@RunWith(RobolectricTestRunner::class)
class DeepLinkScreensTest {
    /**
     * A getter, not a stored value, so every read asks the current application for its server; the
     * !! fails at once when there is none.
     */
    private val server get() = TestFeverApplication.server!!

    @Before
    fun signIn() {
        // Saves the token that server.signIn(1) returns as the access token, then marks "1" as the
        // current user, both before any activity is built.
        GlobalContext.get().get<PrefsStore>(NamedTagL).putString(PrefKey.ACCESS_TOKEN_KEY, server.signIn(1))
        AppComponent.get().sessionPreferences().currentUserId = "1"
    }

    @After
    fun stop() {
        stopKoin()
    }

    @Test
    fun theLoyaltyScreenShowsTheUsersLevelAndPoints() {
        onlyFlagOn(FeatureFlag.Loyalty)
        val intent = Intent().putExtra("LOYALTY_EVENT_SOURCE", "deeplink")
        val screen = Robolectric.buildActivity(LoyaltyInfoActivity::class.java, intent).setup().get()
        val points = screen.findViewById<TextView>(R.id.tvPointsAmount)
        // The screen fills in after it loads, so the wait needs both the points text and a visible
        // container before the assertions run.
        awaitMain { points.text.toString() == "80" && screen.findViewById<View>(R.id.clLoyalty).visibility == View.VISIBLE }

        assertEquals("80", points.text.toString())
        assertEquals("Bronze", screen.findViewById<TextView>(R.id.tvLevelInfoName).text.toString())
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.clLoyalty).visibility)
        // The spinner being GONE shows that loading finished, not just that the text was set.
        assertEquals(View.GONE, screen.findViewById<View>(R.id.ivLoadingSpinner).visibility)
    }

    /** The loyalty screen's rows about the club and its FAQ open the club's page and the FAQ page, which the server serves. */
    @Test
    fun theLoyaltyScreensAboutAndFaqRowsOpenTheirPages() {
        onlyFlagOn(FeatureFlag.Loyalty)
        val intent = Intent().putExtra("LOYALTY_EVENT_SOURCE", "deeplink")
        val screen = Robolectric.buildActivity(LoyaltyInfoActivity::class.java, intent).setup().get()
        awaitMain { screen.findViewById<View>(R.id.clLoyalty).visibility == View.VISIBLE }
        // Clicks a row, builds the DynamicWebViewActivity from the intent the loyalty screen
        // started, checks that its WebView loaded a URL under the server's base URL, and fetches
        // that page's body with java.net.URL. nextStartedActivity removes the intent it returns,
        // so each call sees only what its own click started.
        fun pageOf(row: Int): String {
            screen.findViewById<View>(row).performClick()
            val page = Robolectric.buildActivity(DynamicWebViewActivity::class.java, shadowOf(screen).nextStartedActivity).setup().get()
            val url = shadowOf(page.findViewById<WebView>(R.id.wbLegalTerms)).lastLoadedUrl
            assertTrue(url, url.startsWith(server.baseUrl()))
            return java.net.URL(url).readText()
        }

        val club = pageOf(R.id.svLoyaltyInstructions)
        // The club page has to name all three levels; the page text is the assertion message when
        // one is missing.
        assertTrue(club, listOf("Bronze", "Silver", "Gold").all { it in club })
        val faq = pageOf(R.id.svLoyaltyFaq)
        assertTrue(faq, "How do I earn points?" in faq)
    }

    /**
     * Collects every TextView's text under a view, depth first in child order; a view that is
     * neither a TextView nor a ViewGroup, such as an ImageView, adds nothing.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun theVouchersScreenRedeemsTheReferralCodeALinkCarriesAndListsIt() {
        // The extras that a referral link carries: the code WELCOME10, flagged as a referral
        // voucher.
        val intent = Intent().putExtra("voucher_id", "WELCOME10").putExtra("is_referral_voucher", true)
        val screen = Robolectric.buildActivity(VouchersActivity::class.java, intent).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.rvVouchers)
        awaitMain { list.adapter?.itemCount == 2 }

        // The server's user ids are Longs, hence 1L; exactly one WELCOME10 row for user 1 means
        // the code was redeemed once and not twice.
        assertEquals(listOf("WELCOME10"), server.list("user_vouchers").filter { it["user_id"] == 1L }.map { it["code"] })
        assertEquals(2, list.adapter?.itemCount)
        // The list's visible row texts must include "10 EUR off"; the whole text list is printed
        // when the assertion fails.
        assertTrue(texts(list).toString(), "10 EUR off" in texts(list))
        // The success dialog lives in the VouchersFragment's child fragment manager, so it is
        // looked up there by its tag and not in the activity's manager.
        val vouchers = screen.supportFragmentManager.findFragmentById(R.id.fragment) as VouchersFragment
        awaitMain { vouchers.childFragmentManager.findFragmentByTag("REFERRAL_SUCCESS_DIALOG") != null }
        assertTrue(vouchers.childFragmentManager.findFragmentByTag("REFERRAL_SUCCESS_DIALOG") != null)
    }

    /** The referral link opens the user's referral voucher, whose share button shares its link with the user's own ref. */
    @Test
    fun theReferralLinkOpensTheUsersReferralVoucher() {
        signInByEmailCode()
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        // openUri must return true for the referral link; the activity it starts is then read from
        // the host's shadow.
        assertTrue(DeepLinkController.DEFAULT.openUri(host, Uri.parse("https://example.com/referral"), "deeplink", null))
        val opened = shadowOf(host).nextStartedActivity
        assertEquals(ReferralVoucherActivity::class.java.name, opened.component?.className)

        // Builds the referral screen from exactly the intent the controller started, so the screen
        // gets the link's extras unchanged.
        val screen = Robolectric.buildActivity(ReferralVoucherActivity::class.java, opened).setup().get()
        val description = { screen.findViewById<TextView>(R.id.tv_description_1)?.text?.toString().orEmpty() }
        awaitMain { "€5" in description() }
        assertTrue(description(), "€5" in description())

        screen.findViewById<View>(R.id.bt_share_invite).performClick()
        // The share button starts an intent that wraps the real share intent in EXTRA_INTENT, as a
        // chooser does, so the shared text is read from the inner intent.
        val shared = shadowOf(screen).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        // The expected text joins the code REF1 with the referral link, which has that code in its
        // path and the user's ref as a query.
        assertEquals("Use REF1 https://example.com/referral/REF1?ref=ana-ruiz", shared.getStringExtra(Intent.EXTRA_TEXT))
    }
}
