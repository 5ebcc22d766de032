/*
 * Runs plan searches through the SearchUseCase taken from Koin's global context, against the test
 * application's server, after storing the access token the server hands out for user 1. Each
 * search unwraps the Success, keeps only the plan sections and returns their card titles in order,
 * so one assertion checks both which plans came back and their order. Koin is stopped after each
 * test so the next one starts its own.
 */
package search3

import app.network.result.Result
import app.search.filters.CategoryUI
import app.search.model.PlansSearchQuery
import app.search3.DatePreset
import app.search3.DateSelection
import app.search3.SortOption
import java.time.LocalDate
import kotlinx.coroutines.runBlocking
import app.tags.NamedTagL
import com.jalverex.fever.TestFeverApplication
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import prefs.storage.PrefKey
import prefs.storage.PrefsStore
import search.results.SearchResult
import search.results.SectionContent

/** The search screen's plan search, through the app's search module, against the API server stand-in. */
@RunWith(RobolectricTestRunner::class)
class PlanSearchTest {

    /** The search service's requests go only once the user holds an access token. */
    @Before
    fun signIn() {
        // server!! throws if the test application has no server; the token goes into the store
        // registered under NamedTagL.
        val token = TestFeverApplication.server!!.signIn(1)
        GlobalContext.get().get<PrefsStore>(NamedTagL).putString(PrefKey.ACCESS_TOKEN_KEY, token)
    }

    @After
    fun stop() {
        stopKoin()
    }

    /**
     * runBlocking because search suspends; the cast throws on an Error result, and a card that
     * isn't a SearchedPlan fails its cast too.
     */
    private fun search(query: PlansSearchQuery): List<String> = runBlocking {
        val results = (GlobalContext.get().get<SearchUseCase>().search(query) as Result.Success).data
        results.results.filterIsInstance<SectionContent.PlansContent>()
            .flatMap { it.planCardContents }.map { (it as SearchResult.SearchedPlan).title }
    }

    @Test
    fun theCategoryDatesAndSortingChosenOnTheScreenNarrowAndOrderThePlans() {
        // Each search below copies this query and changes one or two fields, so each result shows
        // the effect of those fields alone.
        val madrid = PlansSearchQuery(query = "", cityCode = "MAD", locale = "es")
        val music = CategoryUI("music", "Music", null)

        assertEquals(
            listOf("Jazz on the Roof", "Candlelight: Vivaldi"),
            search(madrid.copy(categoryFilterable = music, sortingType = SortOption.Price)),
        )
        val fifthOfMarch = DateSelection(LocalDate.of(2027, 3, 5))
        assertEquals(listOf("Prado after hours"), search(madrid.copy(filterType = DatePreset.Custom(fifthOfMarch))))
        // "0" is the "all categories" pill: no category goes to the server.
        assertEquals(3, search(madrid.copy(categoryFilterable = CategoryUI("0", "All", null))).size)
        // City and text change together: the kayak plan is matched by "kayak" in BCN.
        assertEquals(listOf("Sunset Kayak"), search(madrid.copy(query = "kayak", cityCode = "BCN")))
    }
}
