/*
 * Checks the saved-plans screen against the test server, after a plan has been saved through the
 * favourite button's view model. Before each test, user 1 is signed in, Madrid is made the current
 * city and plan 102 is saved. Each test then builds the screen, waits for its list on the main
 * thread and lays it out by hand so it has rows to click. One test opens the plan from its row.
 * The other deletes the row and checks both the server's favourites and the empty-case overlay.
 */
package com.jalverex.fever.bookmark.ui.activity

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.tags.NamedTagL
import com.jalverex.fever.R
import com.jalverex.fever.TestFeverApplication
import com.jalverex.fever.awaitMain
import com.jalverex.fever.data.city.domain.City
import com.jalverex.fever.events.plan.ui.activity.PlanDetailActivity
import favorites.ui.FavoritesButtonViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.runBlocking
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

/** The saved-plans screen lists the plans the user saved with a plan's favourite button; a row opens the plan and its delete button unsaves it. */
@RunWith(RobolectricTestRunner::class)
class BookmarkScreenTest {
    /**
     * Read on each use rather than kept, because the application and its server are rebuilt for
     * every test.
     */
    private val server get() = TestFeverApplication.server!!

    /**
     * Runs before every test, so each test starts with exactly one saved plan.
     */
    @Before
    fun saveAPlan() {
        val koin = GlobalContext.get()
        // The token the server issues for user 1 is stored where the app reads its access token,
        // so later requests are made as that user.
        koin.get<PrefsStore>(NamedTagL).putString(PrefKey.ACCESS_TOKEN_KEY, server.signIn(1))
        // Saved plans are looked up under a current city, so one is set before anything is saved
        // or listed.
        koin.get<SessionPreferences>().currentCity = City(id = 1, code = "MAD", name = "Madrid", photo = null, phone = null)
        // Every coroutine that toggleFavorite launches in the given scope becomes a child of this
        // job, so the loop below can wait for all of them.
        val taps = SupervisorJob()
        // Dispatchers.Unconfined starts the launched work on this thread at once, with no main
        // looper needed.
        FavoritesButtonViewModel("102", scope = CoroutineScope(Dispatchers.Unconfined + taps)).toggleFavorite()
        // Blocks until the save has finished, so the screen built in a test already finds the plan
        // on the server.
        runBlocking { taps.children.forEach { it.join() } }
    }

    @After
    fun tearDown() {
        // Stops the global Koin context that the test application started, so the next test's
        // application can start its own.
        stopKoin()
    }

    @Test
    fun aSavedPlanIsListedAndOpensItsPage() {
        val screen = Robolectric.buildActivity(BookmarkActivity::class.java).setup().get()
        val row = firstRow(screen.findViewById(R.id.rvBookMarkPlans))
        assertEquals("Jazz on the Roof", row.findViewById<TextView>(R.id.tvBookmarkTitle).text.toString())

        // The activity is started only through the intent, so the test reads it back from the
        // shadow instead of running it.
        row.performClick()
        val opened = shadowOf(screen).nextStartedActivity
        // Both checks run in one assertion as a pair: the class of the screen that was started and
        // the plan id it was given.
        assertEquals(PlanDetailActivity::class.java.name to "102", opened.component?.className to opened.getStringExtra("extra_plan_id"))
    }

    @Test
    fun deletingASavedPlanUnsavesItAndShowsTheEmptyCase() {
        val screen = Robolectric.buildActivity(BookmarkActivity::class.java).setup().get()
        firstRow(screen.findViewById(R.id.rvBookMarkPlans)).findViewById<View>(R.id.btBookmarkDelete).performClick()

        // Waits for the overlay, since the delete only shows once the server has answered.
        awaitMain { screen.findViewById<View>(R.id.ecOverlay).visibility == View.VISIBLE }
        // After the delete, user 1's favourites on the server are empty and the empty case is
        // shown.
        assertEquals(emptyList<Any>() to View.VISIBLE, server.find("users", 1)!!["favorites"] to screen.findViewById<View>(R.id.ecOverlay).visibility)
    }

    /**
     * Returns the first row once the adapter has items; this assumes the adapter fills on the main
     * thread.
     */
    private fun firstRow(list: RecyclerView): View {
        awaitMain { (list.adapter?.itemCount ?: 0) > 0 }
        // Measure specs of 0 are UNSPECIFIED, and the layout below gives the list a 1000×2000
        // frame. Without this pass the RecyclerView would have no child views and getChildAt(0)
        // would return null.
        list.measure(0, 0)
        list.layout(0, 0, 1000, 2000)
        return list.getChildAt(0)
    }
}
