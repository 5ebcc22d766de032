package com.jalverex.fever.home

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.tags.NamedTagL
import com.google.android.exoplayer2.SimpleExoPlayer
import com.jalverex.fever.R
import com.jalverex.fever.TestFeverApplication
import com.jalverex.fever.awaitMain
import com.jalverex.fever.composedNodes
import com.jalverex.fever.data.city.domain.City
import com.jalverex.fever.events.plan.ui.activity.PlanDetailActivity
import com.jalverex.fever.home.foryou.ui.view.MultipleVideoView
import com.jalverex.fever.home.foryou.ui.view.VideoView
import com.jalverex.fever.home.ui.activity.MainActivity
import com.jalverex.fever.ratingBarsIn
import com.jalverex.fever.text
import java.time.Duration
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
    private fun openFeed(): RecyclerView = openHome().findViewById(R.id.rvCarouselsRecyclerView)

    private fun openHome(): MainActivity {
        val koin = GlobalContext.get()
        koin.get<PrefsStore>(NamedTagL).putString(PrefKey.ACCESS_TOKEN_KEY, TestFeverApplication.server!!.signIn(1))
        koin.get<SessionPreferences>().currentCity = City(id = 1, code = "MAD", name = "Madrid", photo = null, phone = null)
        return Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    @Test
    fun theHomeScreenShowsTheCurrentCitysFeed() {
        val feed = openFeed()
        fun sections() = sectionTexts(feed)
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (feed.childCount > 0) return@repeat
            Thread.sleep(25)
        }
        // The city's plans are of two categories (the third category's plans are in another city); the search banner follows.
        assertEquals(listOf("Music", "Culture"), sections().filter { it in setOf("Music", "Culture", "Outdoors") })
        assertFalse("Outdoors" in sections())
        // The feed is drawn in the room under the search bar, which is only as tall as its content.
        assertTrue(feed.height > feed.rootView.height / 2)
    }

    /**
     * A section of the default kind (the seed's sections name none) lists the plans of its category; a plan's card ends
     * with the rating of its reviews, its one star drawn in the card, and a plan without reviews shows none.
     */
    @Test
    fun aDefaultSectionListsItsPlansWithTheRatingOfTheirReviews() {
        val home = openHome()
        fun texts() = home.composedNodes().map { it.text }
        fun lists(plan: String) = texts().any { plan in it }
        awaitMain { lists("Prado after hours") && lists("Jazz on the Roof") }

        assertTrue(texts().toString(), listOf("Candlelight: Vivaldi", "Jazz on the Roof", "Prado after hours").all(::lists))
        assertFalse(lists("Sunset Kayak"))
        fun card(plan: String) = home.composedNodes().first { plan in it.text && SemanticsActions.OnClick in it.config }
        // Plan 101's three reviews average 4.
        assertEquals(listOf("From€25.004.0", "From€18.00", "Free"), listOf("Vivaldi", "Roof", "hours").map { card(it).text.substringAfter(it) })
        assertEquals(listOf(1), home.ratingBarsIn(card("Vivaldi")).map { it.numStars })
        assertEquals(emptyList<Any>(), home.ratingBarsIn(card("Prado after hours")))
    }

    // The start's JSON reading (app.di6.appModule) takes a section of a carousel type the app doesn't know; the feed leaves it out.
    @Test
    fun aSectionOfAnUnknownCarouselTypeIsLeftOut() {
        TestFeverApplication.server!!.list("categories").first { it["id"] == "culture" }["carousel_type"] = "hologram"
        val feed = openFeed()
        fun sections() = sectionTexts(feed)
        awaitMain { feed.childCount > 0 }
        assertEquals("Music", sections().first())
        assertFalse("Culture" in sections())
    }

    /** The feed shows the city's active stories as video cards (the video player's stand-in plays nothing, so their stills show). */
    @Test
    fun theFeedShowsTheCitysActiveStoriesOnly() {
        val feed = openFeed()
        awaitMain { "Vivaldi tonight" in texts(feed) }
        assertTrue(texts(feed).toString(), "Vivaldi tonight" in texts(feed))
        assertFalse("Last summer" in texts(feed))
    }

    /** Makes the city's past story active again, with a video, so the stories carousel has a second page to swipe to. */
    private fun addVideoStory() = TestFeverApplication.server!!.list("stories").first { it["title"] == "Last summer" }.let {
        it["active_until"] = "2099-01-01T00:00:00+00:00"
        it["video_url"] = "https://videos.example/last-summer.mp4"
    }

    private fun <T : View> viewsIn(view: View, type: Class<T>): List<T> = listOfNotNull(view.takeIf(type::isInstance)?.let(type::cast)) +
        if (view is ViewGroup) (0 until view.childCount).flatMap { viewsIn(view.getChildAt(it), type) } else emptyList()

    /** The stories row bound again, as the feed binds its rows when they change, still tells the feed of a swipe once. */
    @Test
    fun aStoriesRowBoundAgainReportsEachSwipeOnce() {
        addVideoStory()
        val feed = openFeed()
        awaitMain { "Last summer" in texts(feed) }
        feed.adapter!!.notifyDataSetChanged()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        val stories = viewsIn(feed, MultipleVideoView::class.java).single()
        val swipes = mutableListOf<Int>()
        val feedListener = stories.pageSelectedListener
        stories.pageSelectedListener = { swipes += it; feedListener?.invoke(it) }

        stories.findViewById<ViewPager2>(R.id.vpItems).setCurrentItem(1, false)
        assertEquals(listOf(1), swipes)
    }

    /** A playing story's card enabled again, as a page bound again is, releases its first player (a released one keeps no listeners). */
    @Test
    fun aPlayingStoryEnabledAgainReleasesItsFirstPlayer() {
        addVideoStory()
        val feed = openFeed()
        awaitMain { "Last summer" in texts(feed) }
        viewsIn(feed, MultipleVideoView::class.java).single().findViewById<ViewPager2>(R.id.vpItems).setCurrentItem(1, false)
        val player = VideoView::class.java.getDeclaredField("player").apply { isAccessible = true }
        fun playing() = viewsIn(feed, VideoView::class.java).firstOrNull { it.story?.title == "Last summer" && player.get(it) != null }
        awaitMain { playing() != null }
        val card = playing()!!
        val first = player.get(card) as SimpleExoPlayer

        card.videoEnabled = true
        val listeners = SimpleExoPlayer::class.java.getDeclaredField("listeners").apply { isAccessible = true }
        assertEquals(emptyList<Any>(), listeners.get(first))
    }

    /** The texts the feed's Compose rows show, section titles and their plans. */
    private fun sectionTexts(feed: RecyclerView) = feed.composedNodes().map { it.text }.filter { it.isNotEmpty() }

    private fun texts(view: View): List<String> = if (view is ViewGroup) (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
    else listOfNotNull((view as? TextView)?.text?.toString())

    /** A story tapped in the feed opens the plan its link names. */
    @Test
    fun aStoryTappedInTheFeedOpensItsPlan() {
        // A plan's link is followed for a signed-in user.
        GlobalContext.get().get<SessionPreferences>().currentUserId = "1"
        val home = openHome()
        val feed = home.findViewById<RecyclerView>(R.id.rvCarouselsRecyclerView)
        fun title(view: View): View? = if (view is ViewGroup) (0 until view.childCount).firstNotNullOfOrNull { title(view.getChildAt(it)) }
        else view.takeIf { it is TextView && it.text.toString() == "Vivaldi tonight" }
        awaitMain { title(feed) != null }
        // The story's card takes the taps on the story.
        (title(feed)!!.parent as View).findViewById<View>(R.id.cardContainer).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val opened = shadowOf(home).nextStartedActivity
        assertEquals(PlanDetailActivity::class.java.name to "101", opened?.component?.className to opened?.getStringExtra("extra_plan_id"))
    }
}
