/*
 * Opens MoviesViewActivity for a signed-in user on a given API route and checks the Compose list.
 * For a route the server knows, the list shows that city's movies with their ratings. A tap there
 * starts PlanDetailActivity for the movie's plan, and back finishes the screen. For an unknown
 * route, the list shows the generic error message.
 */
package com.jalverex.fever.feature.moviesview

import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import app.tags.NamedTagL
import com.jalverex.fever.R
import com.jalverex.fever.TestFeverApplication
import com.jalverex.fever.awaitMain
import com.jalverex.fever.composedNodes
import com.jalverex.fever.events.plan.ui.activity.PlanDetailActivity
import com.jalverex.fever.feature.moviesview.ui.MoviesViewActivity
import com.jalverex.fever.text
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import prefs.storage.PrefKey
import prefs.storage.PrefsStore

/** The plan's movies screen lists the movies of its route from the server; a tap opens the movie's plan, back closes it. */
@RunWith(RobolectricTestRunner::class)
class MoviesViewScreenTest {
    @After
    fun stop() {
        stopKoin()
    }

    /** Opens the screen on [route] for a signed-in user: the movies API goes through the signed-in client. */
    private fun open(route: String): MoviesViewActivity {
        GlobalContext.get().get<PrefsStore>(NamedTagL).putString(PrefKey.ACCESS_TOKEN_KEY, TestFeverApplication.server!!.signIn(1))
        val intent = MoviesViewActivity.createIntent(RuntimeEnvironment.getApplication(), "test", route)
        return Robolectric.buildActivity(MoviesViewActivity::class.java, intent).setup().get()
    }

    @Test
    fun theRoutesMoviesAreListedAndATapOpensTheirPlan() {
        val screen = open("api/4.1/cities/MAD/movies/")
        fun texts() = screen.composedNodes().map { it.text }
        // Substring checks are needed because one node's text can hold both title and rating, as
        // the next assertion shows.
        awaitMain { texts().any { "Goya at the Prado" in it } }
        // The city's movies with their ratings; the other city's is not listed.
        assertTrue(texts().any { "Rooftop Jazz: The Film" in it && "PG-13" in it })
        assertTrue(texts().none { "Paddling the Coast" in it })

        // Only a clickable node that contains the title is used, so plain text nodes are skipped;
        // first() throws if there is none.
        screen.composedNodes().first { "Goya at the Prado" in it.text && SemanticsActions.OnClick in it.config }
            .config[SemanticsActions.OnClick].action!!()
        // Idling the main looper lets any work the click posted run before the started intent is
        // read.
        shadowOf(Looper.getMainLooper()).idle()
        val opened = shadowOf(screen).nextStartedActivity
        assertEquals(PlanDetailActivity::class.java.name to "103", opened.component?.className to opened.getStringExtra("extra_plan_id"))

        // Back goes through the dispatcher, the same way a system back press would.
        screen.onBackPressedDispatcher.onBackPressed()
        awaitMain { screen.isFinishing }
        assertTrue(screen.isFinishing)
    }

    @Test
    fun aRouteTheServerDoesNotKnowShowsTheError() {
        val screen = open("api/4.1/cities/MAD/films/")
        // The expected text is read from the app's string resource, so the check does not depend
        // on its wording.
        val error = screen.getString(R.string.generic__error__message)
        awaitMain { screen.composedNodes().any { it.text == error } }
        assertTrue(screen.composedNodes().any { it.text == error })
    }
}
