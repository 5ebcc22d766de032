package com.jalverex.fever.home

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.recyclerview.widget.RecyclerView
import app.tags.NamedTagL
import com.jalverex.fever.R
import com.jalverex.fever.TestFeverApplication
import com.jalverex.fever.awaitMain
import com.jalverex.fever.data.city.domain.City
import com.jalverex.fever.home.ui.activity.MainActivity
import com.jalverex.fever.text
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
import org.robolectric.Shadows.shadowOf
import prefs.storage.PrefKey
import prefs.storage.PrefsStore
import session.SessionPreferences

// The home screen's first tab is the city feed: its sections come from the API server stand-in for the current city.
@RunWith(RobolectricTestRunner::class)
class HomeFeedTest {
    @After
    fun tearDown() {
        stopKoin()
    }

    /** Opens the home screen for a signed-in user in Madrid and returns its feed. */
    private fun openFeed(): RecyclerView {
        val koin = GlobalContext.get()
        koin.get<PrefsStore>(NamedTagL).putString(PrefKey.ACCESS_TOKEN_KEY, TestFeverApplication.server!!.signIn(1))
        koin.get<SessionPreferences>().currentCity = City(id = 1, code = "MAD", name = "Madrid", photo = null, phone = null)
        return Robolectric.buildActivity(MainActivity::class.java).setup().get().findViewById(R.id.rvCarouselsRecyclerView)
    }

    @Test
    fun theHomeScreenShowsTheCurrentCitysFeed() {
        val feed = openFeed()
        fun sections() = (0 until feed.childCount).map { feed.getChildAt(it) as AbstractComposeView }
            .flatMap { it.semanticsOwners }.flatMap { it.getAllSemanticsNodes(true) }.map { it.text }.filter { it.isNotEmpty() }
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (feed.childCount > 0) return@repeat
            Thread.sleep(25)
        }
        // The city's plans are of two categories (the third category's plans are in another city); the search banner follows.
        assertEquals(listOf("Music", "Culture"), sections().take(2))
        assertFalse("Outdoors" in sections())
    }

    // The start's JSON reading (app.di6.appModule) takes a section of a carousel type the app doesn't know; the feed leaves it out.
    @Test
    fun aSectionOfAnUnknownCarouselTypeIsLeftOut() {
        TestFeverApplication.server!!.list("categories").first { it["id"] == "culture" }["carousel_type"] = "hologram"
        val feed = openFeed()
        fun sections() = (0 until feed.childCount).map { feed.getChildAt(it) as AbstractComposeView }
            .flatMap { it.semanticsOwners }.flatMap { it.getAllSemanticsNodes(true) }.map { it.text }.filter { it.isNotEmpty() }
        awaitMain { feed.childCount > 0 }
        assertEquals("Music", sections().first())
        assertFalse("Culture" in sections())
    }

    /** The feed shows the city's active stories as video cards (the video player's stand-in plays nothing, so their stills show). */
    @Test
    fun theFeedShowsTheCitysActiveStoriesOnly() {
        // The app reads a story's end with its offset written out, as the API sends it.
        TestFeverApplication.server!!.list("stories").forEach { it["active_until"] = (it["active_until"] as String).replace("Z", "+00:00") }
        val feed = openFeed()
        fun texts(view: View): List<String> = if (view is ViewGroup) (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else listOfNotNull((view as? TextView)?.text?.toString())

        awaitMain { "Vivaldi tonight" in texts(feed) }
        assertTrue(texts(feed).toString(), "Vivaldi tonight" in texts(feed))
        assertFalse("Last summer" in texts(feed))
    }
}
