/*
 * Saves plan 102 as a favourite for a signed-in user whose current city is Madrid, by calling
 * FavoritesButtonViewModel directly, and waits until that is done. It then opens MainActivity,
 * switches to the favourites tab and checks that plan 102 is the only listed entry. A tap on it
 * must start PlanDetailActivity for plan 102.
 */
package com.jalverex.fever.favorites

import app.tags.NamedTagL
import com.jalverex.fever.TestFeverApplication
import com.jalverex.fever.awaitMain
import com.jalverex.fever.clickComposed
import com.jalverex.fever.composedNodes
import com.jalverex.fever.data.city.domain.City
import com.jalverex.fever.events.plan.ui.activity.PlanDetailActivity
import com.jalverex.fever.home.ui.activity.MainActivity
import com.jalverex.fever.text
import com.jalverex.fever.ui.view.FeverBottomNavigationView.Tab
import favorites.ui.FavoritesButtonViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import prefs.storage.PrefKey
import prefs.storage.PrefsStore
import session.SessionPreferences

/** A plan saved with its favourite button shows on the home screen's favourites tab, and a tap there opens it. */
@RunWith(RobolectricTestRunner::class)
class FavoritesTabTest {
    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun aSavedPlanIsListedOnTheFavoritesTabAndOpensItsPage() {
        val koin = GlobalContext.get()
        koin.get<PrefsStore>(NamedTagL).putString(PrefKey.ACCESS_TOKEN_KEY, TestFeverApplication.server!!.signIn(1))
        koin.get<SessionPreferences>().currentCity = City(id = 1, code = "MAD", name = "Madrid", photo = null, phone = null)
        val taps = SupervisorJob()
        // With Dispatchers.Unconfined the toggle's coroutine starts on this thread, and its parent
        // SupervisorJob lets the test join every child it launched.
        FavoritesButtonViewModel("102", scope = CoroutineScope(Dispatchers.Unconfined + taps)).toggleFavorite()
        // Joining every child means the favourite is stored before the home screen is built.
        runBlocking { taps.children.forEach { it.join() } }

        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        home.selectTab(Tab.Favorites())
        awaitMain { home.composedNodes().any { it.text == "Jazz on the Roof" } }
        // Comparing the "Jazz" entries with a one-item list means a duplicate entry fails too, not
        // only a missing one.
        assertEquals(listOf("Jazz on the Roof"), home.composedNodes().map { it.text }.filter { it.startsWith("Jazz") })

        home.clickComposed("Jazz on the Roof")
        val opened = shadowOf(home).nextStartedActivity
        // Class name and plan id are compared as one pair, so one assertion covers both.
        assertEquals(PlanDetailActivity::class.java.name to "102", opened.component?.className to opened.getStringExtra("extra_plan_id"))
    }
}
