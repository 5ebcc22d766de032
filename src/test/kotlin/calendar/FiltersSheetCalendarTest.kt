/*
 * Checks, from the search screen, that tapping the Dates pill opens the filters sheet and that its
 * calendar shows every day number of the current month. The test signs in, sets Madrid as the
 * current city and launches MainActivity. It then builds SearchActivity from the intent that
 * SearchActivity.start recorded. It reads every semantics text in the sheet's Compose view.
 */
package calendar

import android.os.Looper
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.semantics.SemanticsNode
import app.search.filters.PreSelectedFilterParams
import app.tags.NamedTagL
import com.jalverex.fever.R
import com.jalverex.fever.TestFeverApplication
import com.jalverex.fever.awaitMain
import com.jalverex.fever.clickComposed
import com.jalverex.fever.composedNodes
import com.jalverex.fever.data.city.domain.City
import com.jalverex.fever.home.ui.activity.MainActivity
import com.jalverex.fever.search.ui.activity.SearchActivity
import com.jalverex.fever.search.ui.fragment.SearchFragment
import com.jalverex.fever.text
import com.jalverex.shared_ui.compose.components.filters.FiltersFragmentComposeContainer
import java.time.LocalDate
import org.junit.After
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

/** The search screen's Dates pill opens the filters sheet on its calendar (the calendar library's stand-in). */
@RunWith(RobolectricTestRunner::class)
class FiltersSheetCalendarTest {
    @After
    fun stop() {
        // Stops the global Koin context so the next test starts its own.
        stopKoin()
    }

    @Test
    fun theDatesPillOpensTheFiltersSheetWithTheDaysOfThisMonth() {
        GlobalContext.get().get<PrefsStore>(NamedTagL).putString(PrefKey.ACCESS_TOKEN_KEY, TestFeverApplication.server!!.signIn(1))
        // A current city is stored before the screens open.
        SessionPreferences().currentCity = City(code = "MAD", name = "Madrid", photo = null, phone = null, locale = "es")
        val launcher = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        SearchActivity.start(launcher, showBackButton = true, preSelectedFilterParams = PreSelectedFilterParams())
        // SearchActivity is built from the intent Robolectric recorded when start was called on
        // the launcher.
        val search = Robolectric.buildActivity(SearchActivity::class.java, shadowOf(launcher).nextStartedActivity).setup().get()
        // The pill's text comes from the string resource, so the test follows its translation.
        val dates = search.getString(R.string.pill_0_dates)
        awaitMain { search.composedNodes().any { it.text == dates } }
        search.clickComposed(dates)
        shadowOf(Looper.getMainLooper()).idle()

        // The sheet is a child of the SearchFragment in fragment_container, added under the
        // FILTERS_PICKER_DIALOG tag.
        val screen = search.supportFragmentManager.findFragmentById(R.id.fragment_container) as SearchFragment
        val sheet = screen.childFragmentManager.findFragmentByTag("FILTERS_PICKER_DIALOG") as FiltersFragmentComposeContainer
        // Flattens the tree depth first, each node before its children.
        fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::nodes)
        // Collects the text of every node across all of the sheet's semantics owners.
        fun days() = (sheet.requireView() as AbstractComposeView).semanticsOwners.flatMap { nodes(it.rootSemanticsNode) }.map { it.text }
        // The current month's length, for example 30 in a 30-day month, so the test expects "1" to
        // "30".
        val month = LocalDate.now().lengthOfMonth()
        // Only presence is checked. A matching number on a shown day of a neighbouring month
        // counts as well.
        awaitMain { (1..month).all { "$it" in days() } }
        // The failure message is the full list of texts found.
        assertTrue(days().toString(), (1..month).all { "$it" in days() })
    }
}
