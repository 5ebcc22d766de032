/*
 * Before each test, user 1 is signed in on the test server and Madrid is set as the current city,
 * so MainActivity loads Madrid's feed. The tests find Compose semantics nodes by their text and a
 * click action, then call that action directly. After each step they wait for the expected UI.
 * Navigation is checked through the intents that Robolectric's shadow records. Screens are not
 * moved through their lifecycles automatically, so the second test builds and steps each screen's
 * controller by hand. Server records are mutable maps, which lets a test change the seed data or
 * read back a save.
 */
package com.jalverex.fever.home

import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.tags.NamedTagL
import com.jalverex.fever.TestFeverApplication
import com.jalverex.fever.awaitMain
import com.jalverex.fever.composedNodes
import com.jalverex.fever.data.city.domain.City
import com.jalverex.fever.events.plan.ui.activity.PlanDetailActivity
import com.jalverex.fever.home.ui.activity.MainActivity
import com.jalverex.fever.search.ui.activity.SearchActivity
import com.jalverex.fever.text
import com.jalverex.fever.typeComposed
import com.jalverex.fever.ui.view.FeverBottomNavigationView.Tab
import org.junit.After
import org.junit.Assert.assertEquals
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
import session.SessionPreferences

/** A plan tapped in the home feed opens its plan page; plans saved with their favourite buttons list on the favourites tab. */
@RunWith(RobolectricTestRunner::class)
class FeedTapTest {
    @Before
    fun signInInMadrid() {
        val koin = GlobalContext.get()
        // The token from signIn(1), stored under ACCESS_TOKEN_KEY in the NamedTagL store, makes
        // the app's requests act as user 1. The favourites test later reads that same user's
        // record.
        koin.get<PrefsStore>(NamedTagL).putString(PrefKey.ACCESS_TOKEN_KEY, TestFeverApplication.server!!.signIn(1))
        koin.get<SessionPreferences>().currentCity = City(id = 1, code = "MAD", name = "Madrid", photo = null, phone = null)
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    /**
     * config[OnClick] throws when the node has no click action, so each caller first filters for
     * SemanticsActions.OnClick.
     */
    private fun SemanticsNode.tap() = config[SemanticsActions.OnClick].action!!.invoke()

    @Test
    fun aPlanTappedInTheFeedOpensItsPlanPage() {
        // The music section is served as upcoming events, the feed's section kind that lists its plans.
        TestFeverApplication.server!!.list("categories").first { it["id"] == "music" }["carousel_type"] = "upcoming_events"
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Requiring a click action skips nodes that only show the title and picks the tappable
        // card.
        fun jazz() = home.composedNodes().firstOrNull { "Jazz on the Roof" in it.text && SemanticsActions.OnClick in it.config }
        // The feed loads asynchronously, so the test waits for the card before tapping it.
        awaitMain { jazz() != null }

        jazz()!!.tap()
        // Running the main looper lets the posted navigation run, so the started activity is
        // recorded.
        shadowOf(Looper.getMainLooper()).idle()
        val opened = shadowOf(home).nextStartedActivity
        // Comparing a pair checks the activity class and the plan id in one assertion. If no
        // activity was started, null-to-null fails and shows both values.
        assertEquals(PlanDetailActivity::class.java.name to "102", opened?.component?.className to opened?.getStringExtra("extra_plan_id"))
    }

    @Test
    fun aPlanSavedWithItsFavoriteButtonInTheSearchListsOnTheFavoritesTab() {
        // The feed's invitation to search opens the search screen over the home screen.
        val homeScreen = Robolectric.buildActivity(MainActivity::class.java).setup()
        val home = homeScreen.get()
        fun searchPlans() = home.composedNodes().firstOrNull { "Search plans" in it.text && SemanticsActions.OnClick in it.config }
        awaitMain { searchPlans() != null }
        searchPlans()!!.tap()
        shadowOf(Looper.getMainLooper()).idle()
        homeScreen.pause().stop()
        // The search screen is built from the intent the home screen sent, so it receives exactly
        // those extras.
        val searchScreen = Robolectric.buildActivity(SearchActivity::class.java, shadowOf(home).nextStartedActivity).setup()
        val search = searchScreen.get()
        // Any shown text means the search screen has composed, which has to happen before text can
        // be typed into its field at index 0.
        awaitMain { search.composedNodes().any { it.text.isNotEmpty() } }
        search.typeComposed(0, "jazz")
        fun favorite() = search.composedNodes().firstOrNull {
            it.config.getOrNull(SemanticsProperties.ContentDescription)?.contains("favorite icon") == true && SemanticsActions.OnClick in it.config
        }
        awaitMain { favorite() != null }

        // Reads user 1's favourites from the server as strings. The result is empty when the
        // record or list is missing.
        fun saved() = (TestFeverApplication.server!!.find("users", 1)?.get("favorites") as? List<*>)?.map { it.toString() }.orEmpty()
        favorite()!!.tap()
        // Saving goes through the server, so the test waits until the plan's id appears there.
        awaitMain { "102" in saved() }
        // The next query's plan takes the first card: its button saves that plan.
        search.typeComposed(0, "prado")
        // Waiting for the new result first keeps the next tap from landing on Jazz's button a
        // second time.
        awaitMain { search.composedNodes().any { "Prado after hours" in it.text } }
        favorite()!!.tap()
        awaitMain { "103" in saved() }
        // Back on the home screen, the favourites tab lists both saved plans.
        searchScreen.pause().stop().destroy()
        homeScreen.restart().start().resume()
        home.selectTab(Tab.Favorites())
        val plans = setOf("Jazz on the Roof", "Prado after hours")
        // Counting reaches 2 once both titles show. The set comparison then also checks that each
        // title is one of the two.
        awaitMain { home.composedNodes().count { it.text in plans } == 2 }
        assertEquals(plans, home.composedNodes().map { it.text }.filter { it in plans }.toSet())
    }
}
