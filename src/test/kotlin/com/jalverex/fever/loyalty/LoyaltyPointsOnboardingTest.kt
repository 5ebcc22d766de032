/*
 * Robolectric tests that build a bare FragmentActivity, attach a loyalty fragment or view to it,
 * and then read back visibility, text, started activities and the session's onboarding flag. Both
 * onboarding tests take SessionPreferences from the Koin global context and set the flag to true
 * first, so a false value afterwards shows that the screen cleared it. The main looper is idled
 * before views are read, so pending fragment transactions have run by then.
 */
package com.jalverex.fever.loyalty

import android.os.Looper
import android.view.View
import android.widget.TextView
import app.loyalty.LoyaltyReward
import androidx.fragment.app.FragmentActivity
import com.jalverex.fever.R
import com.jalverex.fever.loyalty.ui.fragment.LoyaltyOnboardingFragment
import com.jalverex.fever.loyalty.ui.fragment.LoyaltyPointsOnboardingFragment
import com.jalverex.shared_ui.common.screen.DynamicWebViewActivity
import com.jalverex.fever.loyalty.ui.view.LoyaltyBenefitPreviewView
import com.jalverex.fever.loyalty.ui.view.LoyaltyRewardView
import com.jalverex.fever.payment.ui.Points
import java.util.Locale
import onboarding.OnboardingCallback
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import session.SessionPreferences

/** Loyalty screens: the cashback onboarding popup, the points onboarding the feed shows (its button walks the two pages, and finishing it records the user as onboarded), the reward card of the ticket preview and the summary's benefit preview. */
@RunWith(RobolectricTestRunner::class)
class LoyaltyPointsOnboardingTest {

    @After
    fun stop() {
        // Koin is stopped after every test so that each test starts with a fresh global context.
        stopKoin()
    }

    @Test
    fun theButtonWalksThePagesAndTheLastOneFinishesAndStopsTheOnboarding() {
        val preferences = GlobalContext.get().get<SessionPreferences>()
        // Setting the flag to true first means the final false can only come from finishing the
        // onboarding.
        preferences.isLoyaltyShouldShowOnboarding = true
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        var finished = 0
        val dialog = LoyaltyPointsOnboardingFragment()
        dialog.show(activity.supportFragmentManager, "LOYALTY_POINTS_ONBOARDING_TAG")
        // The callback is set before the looper idles, so it is in place before the view exists
        // and before any click.
        dialog.setCallback(object : OnboardingCallback { override fun onFinished() { finished++ } })
        // Running the pending show transaction creates the dialog's view, which requireView needs.
        shadowOf(Looper.getMainLooper()).idle()
        val button = dialog.requireView().findViewById<TextView>(R.id.ctaLoyaltyPoints)
        val pages = dialog.requireView().findViewById<androidx.viewpager2.widget.ViewPager2>(R.id.vpLoyaltyOnboarding)

        button.performClick()
        // The first click moves from page 0 to page 1 and relabels the button "Got it", and
        // finished stays 0 because that page was not the last.
        assertEquals(1 to "Got it", pages.currentItem to button.text.toString())
        assertEquals(0, finished)

        button.performClick()
        // The second click lands on the last page, so onFinished runs exactly once and the
        // onboarding flag is cleared.
        assertEquals(1 to false, finished to preferences.isLoyaltyShouldShowOnboarding)
    }

    @Test
    fun theCashbackOnboardingButtonOpensTheClubPageAndStopsTheOnboarding() {
        val preferences = GlobalContext.get().get<SessionPreferences>()
        preferences.isLoyaltyShouldShowOnboarding = true
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        var dismissed = 0
        val dialog = LoyaltyOnboardingFragment()
        dialog.setDismissListener(object : LoyaltyOnboardingFragment.DismissListener { override fun onDismiss() { dismissed++ } })
        // The dialog is added under a tag so the final assertion can check that it was removed.
        activity.supportFragmentManager.beginTransaction().add(dialog, "LoyaltyOnboardingTag").commit()
        shadowOf(Looper.getMainLooper()).idle()

        dialog.requireView().findViewById<View>(R.id.action_button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // nextStartedActivity returns the intent that the action button started, and its component
        // names the web view screen.
        assertEquals(DynamicWebViewActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        // A single assertion checks all three results: one dismiss callback, the flag cleared, and
        // no fragment left under the tag.
        assertEquals(Triple(1, false, null), Triple(dismissed, preferences.isLoyaltyShouldShowOnboarding, activity.supportFragmentManager.findFragmentByTag("LoyaltyOnboardingTag")))
    }

    @Test
    fun theRewardCardShowsTheCashbackPriceAndHidesTheAmountRowWithNoPoints() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val card = LoyaltyRewardView(activity)
        val amount = card.findViewById<TextView>(R.id.tvCashBack)

        // Locale.US with the currency EUR formats the amount 2.5 as "€2.50".
        card.bindCashbackReward(LoyaltyReward.CashBackReward("", "Silver", 2.5, "EUR"), Locale.US)
        assertEquals("Silver" to "€2.50", card.findViewById<TextView>(R.id.tvLoyaltyRewardDescription).text.toString() to amount.text.toString())

        // A points reward of 0 hides both the amount row and its divider.
        card.bindPointsReward(LoyaltyReward.PointsReward("", "Gold", 0))
        assertEquals(View.GONE to View.GONE, card.findViewById<View>(R.id.llAmountLayout).visibility to card.findViewById<View>(R.id.vDivider).visibility)
        // The same card reused for a cashback reward shows the amount row and divider again.
        card.bindCashbackReward(LoyaltyReward.CashBackReward("", "Silver", 2.5, "EUR"), Locale.US)
        assertEquals(View.VISIBLE to View.VISIBLE, card.findViewById<View>(R.id.llAmountLayout).visibility to card.findViewById<View>(R.id.vDivider).visibility)
    }

    @Test
    fun theBenefitPreviewShowsThePointsGroupAndHidesTheEarningLineWithNothingToEarn() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val preview = LoyaltyBenefitPreviewView(activity)
        // The loader is shown first so the test can confirm that binding hides it again.
        preview.showLazyLoader()

        // A null pointsToEarn hides the earning line, and binding points hides the cash group
        // while showing the points group.
        preview.bindPointsPreview(Points("Gold", "", userPoints = 120, pointsToEarn = null))
        val shown = listOf(R.id.flLazyLoader, R.id.cashViewGroup, R.id.pointsViewGroup, R.id.tvPointsDescription).map { preview.findViewById<View>(it).visibility }
        assertEquals(listOf(View.GONE, View.GONE, View.VISIBLE, View.GONE), shown)
        // The userPoints value of 120 fills the points count text.
        assertEquals("You have 120 points", preview.findViewById<TextView>(R.id.tvActualPoints).text.toString())
    }
}
