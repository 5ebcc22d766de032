package com.jalverex.fever.home

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.tags.NamedTagL
import com.jalverex.fever.R
import com.jalverex.fever.TestFeverApplication
import com.jalverex.fever.awaitMain
import com.jalverex.fever.data.city.domain.City
import com.jalverex.fever.home.ui.activity.MainActivity
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import prefs.storage.PrefKey
import prefs.storage.PrefsStore
import session.SessionPreferences

/** The city feed shows the city's active stories as video cards (the video player's stand-in plays nothing, so their stills show). */
@RunWith(RobolectricTestRunner::class)
class FeedStoriesTest {
    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun theFeedShowsTheCitysActiveStoriesOnly() {
        val koin = GlobalContext.get()
        koin.get<PrefsStore>(NamedTagL).putString(PrefKey.ACCESS_TOKEN_KEY, TestFeverApplication.server!!.signIn(1))
        // The app reads a story's end with its offset written out, as the API sends it.
        TestFeverApplication.server!!.list("stories").forEach { it["active_until"] = (it["active_until"] as String).replace("Z", "+00:00") }
        koin.get<SessionPreferences>().currentCity = City(id = 1, code = "MAD", name = "Madrid", photo = null, phone = null)
        val feed = Robolectric.buildActivity(MainActivity::class.java).setup().get().findViewById<RecyclerView>(R.id.rvCarouselsRecyclerView)
        fun texts(view: View): List<String> = if (view is ViewGroup) (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else listOfNotNull((view as? TextView)?.text?.toString())

        awaitMain { "Vivaldi tonight" in texts(feed) }
        assertTrue(texts(feed).toString(), "Vivaldi tonight" in texts(feed))
        assertFalse("Last summer" in texts(feed))
    }
}
