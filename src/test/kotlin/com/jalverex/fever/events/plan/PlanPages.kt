package com.jalverex.fever.events.plan

import com.jalverex.fever.onlyFlagOn
import android.os.Looper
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

/** Opens plan 101's page signed in, with only the given remote flag on (none when null). */
internal fun openPlanPageWithFlag(flag: Toggle?): PlanDetailActivity {
    onlyFlagOn(flag)
    GlobalContext.get().get<PrefsStore>(NamedTagL).putString(PrefKey.ACCESS_TOKEN_KEY, TestFeverApplication.server!!.signIn(1))
    val intent = PlanDetailActivity.createIntent(RuntimeEnvironment.getApplication(), planId = "101")
    return Robolectric.buildActivity(PlanDetailActivity::class.java, intent).setup().get()
}

/** Opens the shop of plan 101 signed in, picks [glasses] glasses of red wine and closes the shop, which hands them on. */
internal fun buyADrinkInTheShop(glasses: Int = 1): PlanDetailCommonHolderFragment {
    GlobalContext.get().get<PrefsStore>(NamedTagL).putString(PrefKey.ACCESS_TOKEN_KEY, TestFeverApplication.server!!.signIn(1))
    val intent = PlanDetailActivity.createIntent(RuntimeEnvironment.getApplication(), shopId = "shop-101", planType = PlanDetailNavigation.FragmentType.SHOP)
    val activity = Robolectric.buildActivity(PlanDetailActivity::class.java, intent).setup().get()
    val holder = activity.supportFragmentManager.findFragmentByTag("PlanCommonHolderFragment") as PlanDetailCommonHolderFragment
    val shop = holder.childFragmentManager.findFragmentByTag("ShopTag") as ShopFragment
    idleUntil { shop.presenter.getCurrentSelections().isNotEmpty() }

    val wine = shop.presenter.getCurrentSelections().first { it.pack.sku == "DRINK-1" }
    val catalog = shop.presenter.shop.catalog
    val variant = catalog.findVariantById(wine.pack.variants.single().variantId)!!
    repeat(glasses) { shop.presenter.selectGroup(wine, SelectionGroup(listOf(SelectedOption(variant, catalog.findOptionById(1)))), it) }
    shop.closeDetail()
    return holder
}

/** Buys [glasses] drinks in plan 101's shop and opens the payment summary the plan page starts for that cart. */
internal fun openTheSummary(glasses: Int = 1): SummaryActivity {
    val holder = buyADrinkInTheShop(glasses)
    val plan = shadowOf(holder.requireActivity())
    var started: android.content.Intent? = null
    idleUntil { (started ?: plan.nextStartedActivity.also { started = it }) != null }
    assertEquals(SummaryActivity::class.java.name, started?.component?.className)
    return Robolectric.buildActivity(SummaryActivity::class.java, started).setup().get()
}

internal fun idleUntil(done: () -> Boolean) {
    var waits = 0
    while (!done() && waits++ < 200) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(25)
    }
}
