/*
 * Shared Robolectric helpers that put the plan page into known states against the test server.
 * openPlanPageWithFlag and buyADrinkInTheShop store a signed-in token before building
 * PlanDetailActivity, so its setup already runs signed in. openTheSummary builds on
 * buyADrinkInTheShop: it takes the returned holder's activity and waits for the intent that
 * activity started. pickTickets drives the Compose session list and ticket counter through their
 * semantics nodes. Every wait goes through idleUntil or awaitMain, and idleUntil returns quietly
 * on timeout, so callers assert afterwards.
 */
package com.jalverex.fever.events.plan

import com.jalverex.fever.onlyFlagOn
import android.os.Looper
import android.app.Activity
import android.widget.Button
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.jalverex.fever.awaitMain
import com.jalverex.fever.composedNodes
import com.jalverex.fever.tapOnScreen
import com.jalverex.fever.text
import com.jalverex.fever.R
import com.jalverex.fever.data.plan.domain.model.shop.SelectedOption
import com.jalverex.fever.data.plan.domain.model.shop.SelectionGroup
import com.jalverex.fever.events.plan.ui.fragment.detail.PlanDetailCommonHolderFragment
import com.jalverex.fever.events.plan.ui.fragment.detail.PlanDetailNavigation
import com.jalverex.fever.events.shop.ui.fragment.ShopFragment
import org.robolectric.Shadows.shadowOf
import app.control.Toggle
import app.tags.NamedTagL
import com.jalverex.fever.TestFeverApplication
import com.jalverex.fever.events.plan.ui.activity.PlanDetailActivity
import com.jalverex.fever.plans.ui.activity.SummaryActivity
import org.junit.Assert.assertEquals
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import prefs.storage.PrefKey
import prefs.storage.PrefsStore

/** Opens plan [planId]'s page signed in, with only the given remote flag on (none when null). */
internal fun openPlanPageWithFlag(flag: Toggle?, planId: String = "101"): PlanDetailActivity {
    onlyFlagOn(flag)
    GlobalContext.get().get<PrefsStore>(NamedTagL).putString(PrefKey.ACCESS_TOKEN_KEY, TestFeverApplication.server!!.signIn(1))
    val intent = PlanDetailActivity.createIntent(RuntimeEnvironment.getApplication(), planId = planId)
    // setup() takes the activity through create, start, resume and visible, so the page is on
    // screen when returned, though its data may still be loading.
    return Robolectric.buildActivity(PlanDetailActivity::class.java, intent).setup().get()
}

/** Opens the shop of plan 101 signed in, picks [glasses] glasses of red wine and buys them with the page's buy button. */
internal fun buyADrinkInTheShop(glasses: Int = 1): PlanDetailCommonHolderFragment {
    // Unlike openPlanPageWithFlag, this leaves the remote flags as they are.
    GlobalContext.get().get<PrefsStore>(NamedTagL).putString(PrefKey.ACCESS_TOKEN_KEY, TestFeverApplication.server!!.signIn(1))
    val intent = PlanDetailActivity.createIntent(RuntimeEnvironment.getApplication(), shopId = "shop-101", planType = PlanDetailNavigation.FragmentType.SHOP)
    val activity = Robolectric.buildActivity(PlanDetailActivity::class.java, intent).setup().get()
    // The shop is two levels down: the holder in the activity's manager, then the shop in the
    // holder's child manager; a wrong tag makes the cast throw at once.
    val holder = activity.supportFragmentManager.findFragmentByTag("PlanCommonHolderFragment") as PlanDetailCommonHolderFragment
    val shop = holder.childFragmentManager.findFragmentByTag("ShopTag") as ShopFragment
    // If the presenter never gets selections within idleUntil's rounds, the first() below throws
    // NoSuchElementException.
    idleUntil { shop.presenter.getCurrentSelections().isNotEmpty() }

    val wine = shop.presenter.getCurrentSelections().first { it.pack.sku == "DRINK-1" }
    val catalog = shop.presenter.shop.catalog
    // single() needs exactly one variant in the pack, and !! fails if the catalog has no variant
    // with that id.
    val variant = catalog.findVariantById(wine.pack.variants.single().variantId)!!
    // Each round passes its index as the last argument, so glasses = 2 makes two calls, with 0 and
    // then 1, each with the same group holding catalog option 1.
    repeat(glasses) { shop.presenter.selectGroup(wine, SelectionGroup(listOf(SelectedOption(variant, catalog.findOptionById(1)))), it) }
    val buy = activity.findViewById<Button>(R.id.btPlanDetailBuy)
    // The button must be both shown and enabled after the selection, so the test fails here and
    // does not click a dead button.
    assertEquals(true, buy.isShown && buy.isEnabled)
    buy.performClick()
    return holder
}

/** Buys [glasses] drinks in plan 101's shop and opens the payment summary the plan page starts for that cart. */
internal fun openTheSummary(glasses: Int = 1): SummaryActivity {
    val holder = buyADrinkInTheShop(glasses)
    val plan = shadowOf(holder.requireActivity())
    var started: android.content.Intent? = null
    // nextStartedActivity removes the intent it returns, so the first non-null one is kept in
    // started and not asked for again; the loop ends once it is set or after 200 rounds.
    idleUntil { (started ?: plan.nextStartedActivity.also { started = it }) != null }
    // If nothing was started, started is null and this fails on a null class name rather than with
    // an NPE.
    assertEquals(SummaryActivity::class.java.name, started?.component?.className)
    return Robolectric.buildActivity(SummaryActivity::class.java, started).setup().get()
}

/** On a plan page, taps the [session]th session its selection lists and its ticket counter's + where they are drawn until it shows [tickets] (or can't go on). */
internal fun pickTickets(page: Activity, session: Int, tickets: Int) {
    // Reads the semantics tree on every call, so each lookup sees the current screen.
    fun tagged(tag: String) = page.composedNodes().filter { it.config.getOrNull(SemanticsProperties.TestTag) == tag }
    fun tap(node: SemanticsNode) = page.tapOnScreen(node)
    // Needs more than session radio buttons, so index session exists; session = 1 needs at least
    // two.
    awaitMain { tagged("SingleSession_RadioButton").size > session }
    tap(tagged("SingleSession_RadioButton")[session])
    awaitMain { tagged("SingleSession_RadioButton")[session].config.getOrNull(SemanticsProperties.Selected) == true }
    // single() requires exactly one TextValue node; its text reads like "2 tickets".
    val count = { tagged("TextValue").single().text }
    while (count() != "$tickets tickets") {
        // A + without the Disabled property can still be tapped; once it is disabled, the function
        // returns with the count it reached.
        val plus = tagged("IncrementIconButton").single().takeIf { SemanticsProperties.Disabled !in it.config } ?: return
        val before = count()
        tap(plus)
        awaitMain { count() != before }
        // A tap that left the count unchanged ends the function, so it cannot loop forever.
        if (count() == before) return
    }
}

/**
 * Checks done first, then up to 200 rounds of draining the main looper and sleeping 25 ms (about 5
 * s of sleep in all); it returns without failing if done never becomes true.
 */
internal fun idleUntil(done: () -> Boolean) {
    var waits = 0
    while (!done() && waits++ < 200) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(25)
    }
}
