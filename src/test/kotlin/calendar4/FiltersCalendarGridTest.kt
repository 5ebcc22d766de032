/*
 * Opens the filters sheet straight onto the search screen's fragment and reads the calendar's day
 * cells from their Compose test tags. It then checks that the shown days run from a Sunday to a
 * Saturday around the current month with no day missing. The dates come from "DayRangeView_" tags
 * followed by an ISO date.
 */
package calendar4

import android.os.Looper
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.search.filters.PreSelectedFilterParams
import com.jalverex.fever.R
import com.jalverex.fever.home.ui.activity.MainActivity
import com.jalverex.fever.search.ui.activity.SearchActivity
import com.jalverex.shared_ui.compose.components.filters.FiltersFragmentComposeContainer
import java.time.DayOfWeek
import java.time.Duration
import java.time.LocalDate
import java.time.YearMonth
import java.time.temporal.TemporalAdjusters
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The search filters sheet's calendar lays the month out in whole weeks from the locale's first weekday. */
@RunWith(RobolectricTestRunner::class)
class FiltersCalendarGridTest {

    @Test
    fun theFiltersCalendarShowsTheMonthInWholeWeeksFromSunday() {
        val launcher = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        SearchActivity.start(launcher, showBackButton = true, preSelectedFilterParams = PreSelectedFilterParams())
        val search = Robolectric.buildActivity(SearchActivity::class.java, shadowOf(launcher).nextStartedActivity).setup().get()
        // The fragment in fragment_container gives the child manager the sheet is shown in.
        val screen = search.supportFragmentManager.findFragmentById(R.id.fragment_container)!!
        val sheet = FiltersFragmentComposeContainer.newInstance(true, false, PreSelectedFilterParams())
        sheet.show(screen.childFragmentManager, "FILTERS_PICKER_DIALOG")

        fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::nodes)
        // Reads the unmerged tree so each cell's own test tag stays visible. Tags whose remainder
        // is not 10 characters are dropped, and repeated dates are kept once.
        fun days(): List<LocalDate> = (sheet.view as? AbstractComposeView)?.semanticsOwners.orEmpty()
            .flatMap { nodes(it.unmergedRootSemanticsNode) }
            .mapNotNull { it.config.getOrNull(SemanticsProperties.TestTag)?.removePrefix("DayRangeView_")?.takeIf { t -> t.length == 10 } }
            .map(LocalDate::parse).distinct()
        // Allows up to ten seconds of real time, moving the main looper's clock on 50 ms per round
        // until any day cell appears.
        val deadline = System.currentTimeMillis() + 10_000
        while (days().isEmpty() && System.currentTimeMillis() < deadline) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))

        val month = YearMonth.now()
        val grid = days()
        // The first row opens on the Sunday on or before the 1st; the last row closes the week of the month's last day, day by day.
        assertEquals(month.atDay(1).with(TemporalAdjusters.previousOrSame(DayOfWeek.SUNDAY)), grid.first())
        assertEquals(month.atEndOfMonth().with(TemporalAdjusters.nextOrSame(DayOfWeek.SATURDAY)), grid.last())
        // With distinct dates in order, the cell count must equal the span: five full weeks give
        // 35 cells and last = first + 34, so no day is skipped.
        assertEquals(grid.first().plusDays(grid.size - 1L), grid.last())
    }
}
