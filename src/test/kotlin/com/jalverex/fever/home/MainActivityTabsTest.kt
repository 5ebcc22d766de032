/*
 * Opens MainActivity under Robolectric and checks two things: the bottom navigation bar and its
 * tab selection, and the feed's visibility tracking. The tracking test replaces two Koin bindings
 * before the activity starts, then counts tracking passes. It fires the window's scroll
 * notification by reflection and removes the feed fragment to show the count stops growing.
 */
package com.jalverex.fever.home

import android.view.View
import android.view.ViewTreeObserver
import com.jalverex.fever.R
import com.jalverex.fever.home.foryou.ui.fragment.FeedFragment
import com.jalverex.fever.home.ui.activity.MainActivity
import com.jalverex.fever.ui.view.FeverBottomNavigationView
import com.jalverex.fever.ui.view.FeverBottomNavigationView.Tab
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import sessions.SourceProvider
import tracking.visibility.VisibilityTrackingSettings
import visibility.tracking.VisibilityTrackerFactory
import visibility.tracking.VisibilityTrackerImpl

@RunWith(RobolectricTestRunner::class)
class MainActivityTabsTest {
    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun showsTheBottomBarAndSelectsTheTabAsked() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val bar = activity.findViewById<FeverBottomNavigationView>(R.id.bnvIconsFever)

        assertEquals(View.VISIBLE, bar.visibility)
        assertEquals(5, bar.menu.size())
        assertEquals(Tab.ForYou(), bar.currentTab)

        // Selecting a tab by its Tab value updates both currentTab and the menu's selected item
        // id, keeping them in step.
        activity.selectTab(Tab.Tickets())

        assertEquals(Tab.Tickets(), bar.currentTab)
        assertEquals(R.id.action_user_tickets, bar.selectedItemId)
    }

    @Test
    fun theFeedTracksWhatIsSeenOnScrollOnlyWhileItsViewIsShown() {
        var scrolls = 0
        // These bindings must be loaded before the activity is built, so the activity resolves
        // them instead of the defaults. Tracking is enabled and debug is off.
        loadKoinModules(module {
            single<VisibilityTrackingSettings> {
                object : VisibilityTrackingSettings {
                    override fun isEnabled() = true
                    override fun isDebugEnabled() = false
                }
            }
            single<VisibilityTrackerFactory> {
                // Delegates everything to a real VisibilityTrackerImpl except getVisibleViews.
                // That method returns nothing and counts each call as one tracking pass.
                object : VisibilityTrackerFactory by VisibilityTrackerImpl() {
                    override fun getVisibleViews(scope: SourceProvider) = emptyList<app.accessibility.ItemNode>().also { scrolls++ }
                }
            }
        })
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // What the window does on each frame after a scroll; Robolectric draws no frames.
        fun scroll() = ViewTreeObserver::class.java.getDeclaredMethod("dispatchOnScrollChanged")
            .apply { isAccessible = true }.invoke(activity.window.decorView.viewTreeObserver)

        scroll()
        // One dispatch while the feed is shown gives exactly one pass.
        assertEquals(1, scrolls)

        // The pager removes a page's screen, and the feed's view with it, once the page is recycled.
        val feed = activity.supportFragmentManager.fragments.first { it is FeedFragment }
        // commitNow removes the fragment synchronously, so its view is gone before the next
        // dispatch. The count staying at 1 shows the listener left with the view.
        activity.supportFragmentManager.beginTransaction().remove(feed).commitNow()
        scroll()
        assertEquals(1, scrolls)
    }
}
