package search

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.jalverex.fever.R
import com.jalverex.fever.TestFeverApplication
import com.jalverex.fever.awaitMain
import com.jalverex.fever.composedNodes
import com.jalverex.fever.onlyFlagOn
import com.jalverex.fever.ratingBarsIn
import com.jalverex.fever.tapOnScreen
import com.jalverex.fever.tapAt
import com.jalverex.fever.data.city.domain.City
import com.jalverex.fever.home.ui.activity.MainActivity
import com.jalverex.fever.text
import com.jalverex.fever.search.ui.fragment.SearchFragment
import com.jalverex.fever.ui.view.FeverBottomNavigationView.Tab
import com.jalverex.shared_ui.common.view.EmptyCaseView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import searchplan.SearchedPlanResultsSessionDate
import session.SessionPreferences

/**
 * The Search tab whose sections fail to load shows the error view, drawn in the tab, whose Retry asks for them again;
 * sorted by Rating, its plans list in the order of their reviews' rating, shown on their rows.
 */
@RunWith(RobolectricTestRunner::class)
class SkeletonErrorRetryTest {
    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun aSkeletonThatFailsShowsTheErrorViewWhoseRetryTappedOnScreenLoadsItAgainAndItsPlansSortByRating() {
        // The plan rows with their session dates, which mark a plan without rating as new.
        onlyFlagOn(SearchedPlanResultsSessionDate)
        // A plan of the city without its category: the server stand-in answers the search's sections with an error (400).
        val prado = TestFeverApplication.server!!.list("plans").first { it["id"] == 103L }
        prado["category"] = null
        GlobalContext.get().get<SessionPreferences>().currentCity = City(id = 1, code = "MAD", name = "Madrid", photo = null, phone = null)
        // The loading skeleton animates for as long as it shows; frames wait for the clock.
        ShadowChoreographer.setPaused(true)
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        home.selectTab(Tab.Search())
        fun tab() = home.supportFragmentManager.fragments.firstOrNull { it is SearchFragment }?.view as? ViewGroup
        fun find(view: View?): EmptyCaseView? = view as? EmptyCaseView ?: (view as? ViewGroup)?.let { group ->
            (0 until group.childCount).firstNotNullOfOrNull { find(group.getChildAt(it)) }
        }
        awaitMain { tab()?.composedNodes().orEmpty().any { it.text == "Search" } }
        awaitMain { find(tab())?.isShown == true }

        // Drawn in the tab under its search bar, as wide as the tab, the height of its texts and Retry.
        val tab = tab()!!
        val error = find(tab) ?: error("no error view in the Search tab")
        fun window(view: View) = IntArray(2).also(view::getLocationInWindow)
        assertEquals(tab.width to window(tab)[0], error.width to window(error)[0])
        val bar = tab.composedNodes().first { it.text == "Search" }.boundsInWindow.bottom
        assertTrue(window(error)[1] >= bar && error.height > 0 && window(error)[1] + error.height <= window(tab)[1] + tab.height)
        val retry = error.findViewById<View>(R.id.button)
        assertTrue(retry.isShown && retry.height > 0 && retry.width > 0)

        // The server answers again; a tap on screen at Retry asks for the sections anew.
        prado["category"] = "culture"
        window(retry).let { (x, y) -> home.tapAt(x + retry.width / 2f, y + retry.height / 2f) }
        // They load in place of the error view.
        awaitMain { tab.composedNodes().any { it.text == "Culture" } }
        assertEquals(listOf("Music", "Culture"), tab.composedNodes().map { it.text }.filter { it == "Music" || it == "Culture" }.distinct())
        assertNull(find(tab))

        // Sort by › Rating lists the plans by the rating of their reviews (plan 101's three average 4; Prado is given one
        // of 3), the rows on screen each ending with it, not with the "New!" label of a plan without any, its star drawn.
        TestFeverApplication.server!!.list("reviews") += mutableMapOf<String, Any?>(
            "id" to 504L, "plan_id" to 103L, "user_id" to 1L, "rating" to 3L, "text" to "", "answered_at" to "2027-02-13T21:00:00+00:00")
        home.tapOnScreen(tab.composedNodes().first { it.text == "Sort by" && SemanticsActions.OnClick in it.config })
        awaitMain { ShadowDialog.getLatestDialog() != null }
        val sheet = ShadowDialog.getLatestDialog().window!!.decorView
        for (choice in listOf("Rating", "Show results")) sheet.composedNodes().first { it.text == choice }.config[SemanticsActions.OnClick].action!!()
        fun rows() = tab.composedNodes().filter { it.config.getOrNull(SemanticsProperties.TestTag)?.startsWith("PlanItemView") == true }
        awaitMain { rows().size >= 2 }
        assertEquals(listOf("101", "103").map { "PlanItemView($it)" }, rows().take(2).map { it.config[SemanticsProperties.TestTag] })
        assertTrue(rows().map { it.text }.toString(), rows()[0].text.endsWith("€25.004.0") && rows()[1].text.endsWith("Free3.0"))
        assertEquals(listOf(1), home.ratingBarsIn(rows().first()).map { it.numStars })
    }
}
