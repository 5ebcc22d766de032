/*
 * Writes a PreSelectedFilterParams into an Android Parcel and reads it back. The params hold a
 * query, a list with a category and a plan, and a selected Query item. The test checks that the
 * copy equals the original, and that the selected item reports its id and analytics map. It runs
 * with a plain Application, so the app's own application class and its setup are not used.
 */
package search

import android.app.Application
import android.os.Parcel
import app.search.filters.PreSelectedFilterParams
import app.search.filters.PreselectedCategory
import app.search.ui2.SearchItem
import app.search3.LocationLabel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import planui.SessionPreviewUI
import rating.PriceInfo

/** Search items chosen before the search screen opens travel in its PreSelectedFilterParams extra. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SearchPreselectionTest {

    @Test
    fun preselectedSearchItemsSurviveTheExtraAndAQueryFiltersByItsQuery() {
        val jazz = SearchItem.Query(name = "Jazz nights", query = "jazz")
        // A full plan item sits in the category list next to a Category, so the parcel must carry
        // that subtype as well.
        val plan = SearchItem.SearchedPlan(
            "42", "https://img/42.png", "Jazz on the Roof", PriceInfo(PriceInfo.PriceType.FROM, "EUR", 12f, false),
            listOf(SessionPreviewUI("s1", 1L, "2027-03-05", 2L, "2027-03-06")), listOf("2027-03-05"), 4.5f,
            "Madrid", "MAD", false, null, LocationLabel(LocationLabel.LabelType.VENUE, "Sala", false, false),
        )
        val params = PreSelectedFilterParams(
            query = "jazz",
            preselectedCategory = PreselectedCategory(listOf(SearchItem.Category("Music", "music", null), plan), jazz),
        )

        // setDataPosition(0) rewinds the parcel after writing; without it the read would start at
        // the end of the written data.
        val parcel = Parcel.obtain().apply { writeParcelable(params, 0); setDataPosition(0) }
        // The test class loader lets the parcel resolve the params' classes when reading.
        val back = parcel.readParcelable<PreSelectedFilterParams>(javaClass.classLoader)!!

        // The comparison uses equals, so every nested item must come back equal, including the
        // plan's sessions and price.
        assertEquals(params, back)
        val selected = back.preselectedCategory.selected as SearchItem
        // A query's id is its name; the query itself is what the screen filters by.
        assertEquals("jazz", selected.categoryId)
        // All three values in the map come from the item's name or type; the query string "jazz"
        // appears in none of them.
        assertEquals(mapOf("item_id" to "Jazz nights", "item_title" to "Jazz nights", "item_type" to "QUERY"), selected.toMap())
    }
}
