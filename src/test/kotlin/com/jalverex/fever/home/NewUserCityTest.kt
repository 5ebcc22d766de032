package com.jalverex.fever.home

import android.Manifest
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.text.AnnotatedString
import androidx.recyclerview.widget.RecyclerView
import com.jalverex.fever.R
import com.jalverex.fever.awaitMain
import com.jalverex.fever.composedNodes
import com.jalverex.fever.data.city.domain.City
import com.jalverex.fever.feature.splash.ui.screen.SplashActivity
import com.jalverex.fever.home.ui.activity.MainActivity
import com.jalverex.fever.onboarding.ui.activity.CitySelectionActivity
import com.jalverex.fever.search.ui.fragment.SearchFragment
import com.jalverex.fever.tapOnScreen
import com.jalverex.fever.text
import com.jalverex.fever.ui.view.FeverBottomNavigationView.Tab
import component.AppComponent
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import session.SessionPreferences

/**
 * A fresh install (no access token stored, nobody signed in) reaches the home screen without a city; the city picked
 * gives the feed and the Search tab. No test here stores a token: the network module keeps the first app's
 * preferences for the whole test JVM, so one that did would give the others a token.
 */
@RunWith(RobolectricTestRunner::class)
class NewUserCityTest {
    @After
    fun tearDown() {
        stopKoin()
    }

    private fun texts(feed: RecyclerView) = feed.composedNodes().map { it.text }.filter { it.isNotEmpty() }

    private lateinit var homeScreen: ActivityController<MainActivity>
    private lateinit var pick: Intent

    /** Opens the city selector as a fresh install does: the splash, the home screen it starts, and its profile's city row. */
    private fun citySelectorFromTheProfile(): CitySelectionActivity {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(7, TimeUnit.SECONDS)
        awaitMain { shadowOf(splash).peekNextStartedActivity() != null }
        homeScreen = Robolectric.buildActivity(MainActivity::class.java, shadowOf(splash).nextStartedActivity).setup()
        homeScreen.get().selectTab(Tab.Profile())
        homeScreen.get().findViewById<View>(R.id.profileCityLayout).performClick()
        pick = shadowOf(homeScreen.get()).nextStartedActivityForResult.intent
        homeScreen.pause().stop()
        return Robolectric.buildActivity(CitySelectionActivity::class.java, pick).setup().get()
    }

    @Test
    fun aCityPickedFromTheProfileGivesItsFeed() {
        val selector = citySelectorFromTheProfile()
        val home = homeScreen.get()
        fun madrid() = selector.composedNodes().firstOrNull { it.text.startsWith("Madrid") && SemanticsActions.OnClick in it.config }
        awaitMain { madrid() != null }
        madrid()!!.config[SemanticsActions.OnClick].action!!.invoke()
        awaitMain { selector.isFinishing }

        shadowOf(home).receiveResult(pick, shadowOf(selector).resultCode, null)
        homeScreen.restart().start().resume()
        home.selectTab(Tab.ForYou())
        val feed = home.findViewById<RecyclerView>(R.id.rvCarouselsRecyclerView)
        awaitMain { texts(feed).any { "Candlelight: Vivaldi" in it } }
        // Madrid's first section and its plan.
        assertEquals("Music", texts(feed).first())
        assertTrue(texts(feed).any { "Candlelight: Vivaldi" in it })
    }

    /** "Use my location" asks the system for the location; allowed, with a location known near Barcelona, it lists Barcelona first. */
    @Test
    fun useMyLocationAsksForTheLocationAndListsTheNearestCityFirstOnceAllowed() {
        val locations = shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager::class.java))
        locations.setLocationEnabled(true)
        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        locations.setLastKnownLocation(LocationManager.GPS_PROVIDER, Location(LocationManager.GPS_PROVIDER).apply { latitude = 41.4; longitude = 2.2; time = System.currentTimeMillis() })
        val selector = citySelectorFromTheProfile()
        fun texts() = selector.composedNodes().map { it.text }.filter { it.isNotEmpty() }
        awaitMain { "Use my location" in texts() }
        selector.tapOnScreen(selector.composedNodes().first { it.text == "Use my location" })
        shadowOf(Looper.getMainLooper()).idle()

        val asked = shadowOf(selector).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION), asked?.requestedPermissions?.toList())
        shadowOf(selector.application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        selector.onRequestPermissionsResult(asked!!.requestCode, asked.requestedPermissions, intArrayOf(0, -1))
        // "Finding your location…" has gone from above the cities, and the nearest is listed first.
        val listed = listOf("Search for a city", "cities", "BarcelonaSpain")
        awaitMain { texts().take(3) == listed }
        assertEquals(listed, texts().take(3))
    }

    @Test
    fun theLoaderGoesOnceTheFeedHasLoaded() {
        GlobalContext.get().get<SessionPreferences>().currentCity = City(id = 1, code = "MAD", name = "Madrid", photo = null, phone = null)
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val feed = home.findViewById<RecyclerView>(R.id.rvCarouselsRecyclerView)
        awaitMain { "Music" in texts(feed) }
        assertFalse(home.findViewById<TextView>(R.id.tvLoadingText).isShown)
    }

    @Test
    fun aRequestRefusedForWantOfAUserKeepsThePickedCity() {
        val session = GlobalContext.get().get<SessionPreferences>()
        session.currentCity = City(id = 1, code = "MAD", name = "Madrid", photo = null, phone = null)
        // The feed asks whether an attended plan is to be rated; the server refuses it, as nobody is signed in.
        runBlocking { AppComponent.get().provideRatePlanRepository().shouldRatePlan() }
        assertEquals("MAD", session.currentCity?.code)
    }

    @Test
    fun theSearchTabListsTheResultsOfATypedQueryInTheCityPickedMeanwhile() {
        // The loading skeleton animates for as long as it shows; frames wait for the clock.
        ShadowChoreographer.setPaused(true)
        val homeScreen = Robolectric.buildActivity(MainActivity::class.java).setup()
        val home = homeScreen.get()
        fun tab() = home.supportFragmentManager.fragments.firstOrNull { it is SearchFragment }?.view?.composedNodes().orEmpty()
        awaitMain { tab().any { SemanticsActions.SetText in it.config } }
        homeScreen.pause().stop()
        GlobalContext.get().get<SessionPreferences>().currentCity = City(id = 1, code = "MAD", name = "Madrid", photo = null, phone = null)
        homeScreen.restart().start().resume()
        home.selectTab(Tab.Search())

        val field = tab().first { SemanticsActions.SetText in it.config }
        field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("jazz"))
        awaitMain { tab().any { "Jazz on the Roof" in it.text } }
        assertTrue(tab().any { "Jazz on the Roof" in it.text })
    }
}
