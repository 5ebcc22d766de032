/*
 * Robolectric tests of the stories screen. A plain Activity calls StoryActivity.start, each test
 * builds the screen from the intent that call started, then presses next and previous and reads
 * the poster text on the page the ViewPager shows. Koin's global context is stopped after every
 * test.
 */
package com.jalverex.fever.plans

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.jalverex.fever.R
import com.jalverex.fever.data.model.story.Story
import com.jalverex.fever.plans.ui.activity.StoryActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The stories screen shows the story it is opened on; next moves on, previous goes back, and next on the last story closes it. */
@RunWith(RobolectricTestRunner::class)
class StoryScreenTest {
    @After
    fun stop() {
        stopKoin()
    }

    /**
     * Only id and poster vary, so the pages differ only by the poster text the tests read.
     */
    private fun story(id: Int, poster: String) =
        Story(id, null, "https://example.com/plans/$id", "Story $id", poster, "Book", "#FF5722", "", "2030-01-01T00:00:00Z")

    /** The poster's name on the page the pager shows. */
    private fun StoryActivity.shownPoster(): String {
        val pager = findViewById<ViewPager>(R.id.viewPager)
        // This tag is the one FragmentPagerAdapter gives each page fragment, so the lookup finds
        // the current item's page; the !! fails the test if that page is not attached.
        val page = supportFragmentManager.findFragmentByTag("android:switcher:${pager.id}:${pager.currentItem}")!!
        return page.requireView().findViewById<TextView>(R.id.posterTextView).text.toString()
    }

    @Test
    fun theFirstStoryShowsAndNextMovesOnUntilTheLastClosesTheScreen() {
        // The caller only needs to exist, so that the intent start sends can be read back from its
        // shadow.
        val caller = Robolectric.buildActivity(Activity::class.java).create().get()
        // Index 0 opens the screen on the first of the two stories.
        StoryActivity.start(caller, 0, listOf(story(1, "Rooftop Jazz"), story(2, "Goya Tours")))
        val intent = shadowOf(caller).nextStartedActivity
        val screen = Robolectric.buildActivity(StoryActivity::class.java, intent).setup().get()
        assertEquals("Rooftop Jazz", screen.shownPoster())

        screen.findViewById<View>(R.id.nextButton).performClick()
        assertEquals("Goya Tours", screen.shownPoster())
        screen.findViewById<View>(R.id.previousButton).performClick()
        assertEquals("Rooftop Jazz", screen.shownPoster())

        // From the first page, one next reaches the last story and the screen stays open; a second
        // next on it finishes the screen while the pager stays put.
        screen.findViewById<View>(R.id.nextButton).performClick()
        assertFalse(screen.isFinishing)
        screen.findViewById<View>(R.id.nextButton).performClick()
        assertTrue(screen.isFinishing)
        assertEquals("Goya Tours", screen.shownPoster())
    }

    // Turning the device rebuilds the screen on the pages it had: they still show their stories, and next moves on.
    @Test
    fun theStoriesStayShownWhenTheScreenIsRecreated() {
        val caller = Robolectric.buildActivity(Activity::class.java).create().get()
        StoryActivity.start(caller, 0, listOf(story(1, "Rooftop Jazz"), story(2, "Goya Tours")))
        val controller = Robolectric.buildActivity(StoryActivity::class.java, shadowOf(caller).nextStartedActivity).setup()
        // recreate destroys the activity and builds a new one, as turning the device does; get
        // must be called after it to reach the new instance.
        controller.recreate()
        val screen = controller.get()
        assertEquals("Rooftop Jazz", screen.shownPoster())

        screen.findViewById<View>(R.id.nextButton).performClick()
        assertEquals("Goya Tours", screen.shownPoster())
    }
}
