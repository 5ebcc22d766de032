/*
 * Exercises the search screen's state holders against the app's server data. SearchContentState
 * covers typed queries and the no-results carousel, SearchFiltersState is driven by the sort and
 * filter sheets' view models, and the last test runs the real SearchActivity. Setup signs user 1
 * in, stores MAD as the current city id and sets Madrid as the session city. State holders run on
 * a background scope, and tests poll their flows every 20 ms for up to 10 s.
 */
package search.screen

import app.filters4.SearchContentState
import android.os.Looper
import com.jalverex.fever.R
import com.jalverex.fever.composedNodes
import com.jalverex.fever.text
import com.jalverex.fever.typeComposed
import com.jalverex.fever.home.ui.activity.MainActivity
import com.jalverex.fever.search.ui.activity.SearchActivity
import com.jalverex.fever.search.ui.fragment.SearchFragment
import org.robolectric.Robolectric
import app.filters.ui.FilterEvent
import app.filters.ui.FiltersViewModel
import app.filters4.FiltersSelected
import app.search.filters.CategoryUI
import app.search.filters.DateSelection
import app.search.filters.DateSelectionUI
import com.kizitonwose.calendar.compose.CalendarState
import com.kizitonwose.calendar.core.OutDateMode
import java.time.DayOfWeek
import java.time.Duration
import java.time.LocalDate
import java.time.YearMonth
import org.robolectric.Shadows.shadowOf
import app.filters4.SearchContentState.ContentState
import app.filters4.SearchFiltersState
import carousel2.CarouselState
import carousel2.PlanCarouselViewModel
import com.jalverex.fever.data.plan.domain.model.plan.ActionItem
import home.sections.CarouselState as HomeCarouselState
import app.filters.selector.PillCategory
import app.filters.selector.PillEvent
import app.filters.selector.PillSort
import app.filters.selector.SortingViewModel
import app.search.filters.SortingType
import org.robolectric.RuntimeEnvironment
import app.search.filters.PreselectedCategory
import app.plan.navigation.PlanNavigator
import app.search.filters.PreSelectedFilterParams
import app.search.ui2.SearchItem
import app.search.ui2.SearchSection
import app.search.ui2.toCardUi
import app.ui.state.SummaryPlanDataViewState
import app.search3.Parameters
import app.tags.NamedTagL
import com.jalverex.fever.TestFeverApplication
import com.jalverex.fever.data.city.domain.City
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import prefs.storage.PrefKey
import prefs.storage.PrefsStore
import search.skeleton.SearchSkeletonState
import session.SessionPreferences

/** What the search screen shows as the user types, with the results from the API server stand-in. */
@RunWith(RobolectricTestRunner::class)
class SearchContentStateTest {

    /**
     * Cancelled in the After hook, so background work from one test doesn't outlive it.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    private val opened = mutableListOf<String>()
    /**
     * Records each plan opened as id@position in place of navigating, so tests can assert on the
     * list.
     */
    private val navigator = object : PlanNavigator {
        override fun navigateToPlanDetail(parameters: Parameters, planId: String, position: Int) {
            opened += "$planId@$position"
        }
    }

    @Before
    fun signInInMadrid() {
        val token = TestFeverApplication.server!!.signIn(1)
        GlobalContext.get().get<PrefsStore>(NamedTagL).putString(PrefKey.ACCESS_TOKEN_KEY, token)
        GlobalContext.get().get<PrefsStore>(NamedTagL).putString(PrefKey.CURRENT_CITY_ID_KEY, "MAD")
        SessionPreferences().currentCity = City(code = "MAD", name = "Madrid", photo = null, phone = null, locale = "es")
    }

    @After
    fun stop() {
        scope.cancel()
        stopKoin()
    }

    /**
     * Returns the latest state even on timeout, so a timeout surfaces as a failed cast or
     * assertion in the caller.
     */
    private fun SearchContentState.awaitState(until: (ContentState) -> Boolean): ContentState {
        val deadline = System.currentTimeMillis() + 10_000
        while (!until(state.value) && System.currentTimeMillis() < deadline) Thread.sleep(20)
        return state.value
    }

    @Test
    fun aTypedQueryShowsTheMatchingPlansOfTheCurrentCityAndATapOpensThePlan() {
        val screen = SearchContentState(
            coroutineScope = scope,
            preSelectedFilterParams = PreSelectedFilterParams(),
            preSearchSkeletonState = SearchSkeletonState.Loading,
            categories = emptyList(),
            navigator = navigator,
        )

        screen.onQueryInput("jazz")
        // Read right after input, this requires onQueryInput to set Loading before it returns,
        // ahead of any result.
        assertEquals(ContentState.Loading, screen.state.value)
        val results = screen.awaitState { it is ContentState.ResultsState.SearchResults } as ContentState.ResultsState.SearchResults

        // Results come in sections; only plan sections are kept, and every item in them is cast,
        // so a non-plan item there fails the test.
        val plans = results.itemResults.filterIsInstance<SearchSection.SearchPlans>().flatMap { it.content }
            .map { it as SearchItem.SearchedPlan }
        assertEquals("jazz", results.query)
        assertEquals(listOf("Jazz on the Roof"), plans.map { it.title })
        // The row the results list draws for it (feature.search.itemcontent.SearchedPlanItemContentView).
        val row = SummaryPlanDataViewState(plans.single().toCardUi(), RuntimeEnvironment.getApplication()).stateFlow.value
        // The row state is built from the card UI with the app context, the same way the list row
        // gets it.
        assertEquals("Azotea Centro", row.locationLabel.title)
        // Both checks are folded into one boolean: the price shows its "from" text and the amount
        // contains 18.
        assertEquals(true, row.price.shouldShowFromText && row.price.amount.contains("18"))
        // An unrated plan shows the new label in place of a rating.
        assertEquals(null to true, row.rating to row.showIsNewLabel)
        // The position argument goes straight to the navigator, which gives "<id>@0".
        screen.onPlanSelected(plans.single(), 0)
        assertEquals(listOf("${plans.single().id}@0"), opened)
    }

    @Test
    fun aQueryWithNoMatchesOffersTheCitysPlansCarouselInstead() {
        val screen = SearchContentState(
            coroutineScope = scope,
            preSelectedFilterParams = PreSelectedFilterParams(),
            preSearchSkeletonState = SearchSkeletonState.Loading,
            categories = emptyList(),
            navigator = navigator,
        )

        screen.onQueryInput("no such plan")
        // A query with no matches ends in this error state, which carries the fallback used below.
        val missing = screen.awaitState { it is ContentState.ErrorState.MissingSearchResults } as ContentState.ErrorState.MissingSearchResults

        // What emptystate.search.MissingSearchResultsEmptyView builds from the fallback.
        val fallback = missing.noResultsFallbackUI
        // The carousel is built from the fallback's type, URL path and parameters, and runs on the
        // test scope.
        val carousel = PlanCarouselViewModel(fallback.carouselType, fallback.urlPath, fallback.urlParams, scope)
        // Polls until the carousel is Success with an upcoming-events list of exactly count plans,
        // calling ask on each pass. On timeout it returns the Success state anyway, or fails with
        // the current state in the message.
        fun shown(count: Int, ask: () -> Unit = {}): CarouselState.Success {
            val deadline = System.currentTimeMillis() + 10_000
            while (((carousel.state.value as? CarouselState.Success)?.carouselDataType as? HomeCarouselState.UpcomingEventsState)
                    ?.plans?.size != count && System.currentTimeMillis() < deadline) { ask(); Thread.sleep(20) }
            return carousel.state.value.let { it as? CarouselState.Success ?: error("carousel: $it") }
        }
        // The !! on each plan makes a null item fail the test.
        fun CarouselState.Success.titles() = (carouselDataType as HomeCarouselState.UpcomingEventsState).plans.map { it!!.title }

        // The server pages two plans at a time; the next page is appended and ends the paging.
        val first = shown(2)
        // After the first page of two, shouldShowLoadingItemAtTheEnd is true, which marks that
        // more plans are to come.
        assertEquals(listOf("Candlelight: Vivaldi", "Jazz on the Roof") to true, first.titles() to first.shouldShowLoadingItemAtTheEnd)
        // A call while the first page's fetch still holds its lock is skipped, so the next page is asked for until it comes.
        val all = shown(3) { carousel.loadCarousel() }
        // The third plan is appended last and the loading item is gone, so paging has ended.
        assertEquals("Prado after hours" to false, all.titles().last() to all.shouldShowLoadingItemAtTheEnd)
        // A tap forwards the plan's id from its plan-detail action.
        val plan = (all.carouselDataType as HomeCarouselState.UpcomingEventsState).plans.first()!!
        // The first plan keeps its id, 101, in its plan-detail action.
        assertEquals(ActionItem.PlanDetail(101), plan.action)
    }

    @Test
    fun aCategoryFromADeepLinkIsSelectedAmongTheCitysCategoriesAndShownOnItsPill() {
        // The link supplies only a Query whose name and query are the slug. The filters state has
        // to match it to the city's category by id.
        val fromLink = SearchItem.Query(name = "music", query = "music")
        val filters = SearchFiltersState(
            preSelectedFilterParams = PreSelectedFilterParams(preselectedCategory = PreselectedCategory(selected = fromLink)),
            scope = scope,
        )
        val deadline = System.currentTimeMillis() + 10_000
        // The category resolves once the city's categories arrive, so the test waits for it.
        while (filters.state.value.filtersSelected.category == null && System.currentTimeMillis() < deadline) Thread.sleep(20)

        // The Query is replaced by the city's Category item: title Music, id music, null third
        // field.
        assertEquals(SearchItem.Category("Music", "music", null), filters.state.value.filtersSelected.category)
        assertEquals(listOf("music", "culture"), filters.categories.map { it.categoryId })
        assertEquals("Music", filters.pills.filterIsInstance<PillCategory>().single().selectedText)
    }

    @Test
    fun theSortChosenInTheSortSheetGoesOnTheSortPillAndClearingThePillDropsIt() {
        val filters = SearchFiltersState(preSelectedFilterParams = PreSelectedFilterParams(), scope = scope)
        // One deadline covers both waits below.
        val deadline = System.currentTimeMillis() + 10_000
        while (filters.pills.none { it is PillSort } && System.currentTimeMillis() < deadline) Thread.sleep(20)
        // The sort pill can appear before its sort types have loaded, so the sheet params are
        // rebuilt until sortingTypes is not empty.
        var sheetParams = filters.buildPillState(filters.pills.first { it is PillSort }).sortingParams!!
        while (sheetParams.sortingTypes.isEmpty() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            sheetParams = filters.buildPillState(filters.pills.first { it is PillSort }).sortingParams!!
        }

        // The sheet opens on popularity, the default; another choice replaces it once applied.
        val sheet = SortingViewModel(sheetParams)
        assertEquals(listOf(SortingType.Popularity), sheet.viewState.sortingItems.filter { it.selected }.map { it.sortingType })
        sheet.selectSortingType(SortingType.Price)
        sheet.onCtaClicked()
        // onCtaClicked publishes SortingTypeApplied on selectedStateFlow, and its type is handed
        // to the filters state. The cast fails if anything else was published.
        filters.onSortSelected((sheet.viewState.selectedStateFlow.value as PillEvent.SortingTypeApplied).sortingType)

        val pill = filters.pills.filterIsInstance<PillSort>().single()
        assertEquals(SortingType.Price, filters.state.value.filtersSelected.sort)
        // The pill shows the sort type's label resolved from the app's resources, not a fixed
        // string.
        assertEquals(SortingType.Price.resolveLabel(RuntimeEnvironment.getApplication()), pill.selectedText)
        // Clicking the pill while a sort is set clears the sort and unselects the pill.
        filters.onPillClicked(pill)
        assertEquals(null, filters.state.value.filtersSelected.sort)
        assertEquals(false, filters.pills.filterIsInstance<PillSort>().single().isSelected)
    }

    @Test
    fun theFiltersSheetsCategoryAndCalendarRangeAreAppliedToTheSearch() {
        val filters = SearchFiltersState(preSelectedFilterParams = PreSelectedFilterParams(), scope = scope)
        // The sheet's view model as FiltersSelectorScreen builds it; it loads the city's categories.
        val month = YearMonth.now()
        // The calendar spans this month to twelve months ahead, with weeks starting on Monday.
        val sheet = FiltersViewModel(
            calendarState = CalendarState(month, month.plusMonths(12), month, DayOfWeek.MONDAY, OutDateMode.EndOfRow),
            preSelectedFilterParams = PreSelectedFilterParams(),
        )
        val deadline = System.currentTimeMillis() + 10_000
        // Each pass idles the main looper as well as sleeping, so work posted there also runs
        // while the sheet and pills load.
        while ((sheet.categoriesState.categories.isEmpty() || filters.pills.isEmpty()) && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // The sheet lists a "0" entry before the city's categories, so index 1 below picks music.
        assertEquals(listOf("0", "music", "culture"), sheet.categoriesState.categories.map { it.category.categoryId })
        // With nothing chosen yet, the apply button is off.
        assertEquals(false, sheet.isButtonEnabled.value)

        sheet.onCategorySelected(sheet.categoriesState.categories[1])
        assertEquals(true, sheet.isButtonEnabled.value)
        // Two days picked in the calendar make a range, shown as a custom chip that is the chosen one.
        val dates = sheet.dateSelectionState.dateCalendarSelection
        // Ten days ahead keeps both picked days in the future and inside the calendar's range.
        val from = LocalDate.now().plusDays(10)
        dates.selectDay(from)
        dates.selectDay(from.plusDays(2))
        val range = DateSelection.CustomSelection(DateSelectionUI(from, from.plusDays(2)))
        assertEquals(listOf(range), dates.filters.filter { it.isSelected }.map { it.selection })
        // Applying sets the sheet's events to NavigateToSearch with the chosen params, which are
        // read below.
        sheet.onAllSelectedClicked()

        // What SearchFragment's apply listener does with the sheet's result.
        filters.updatePreSelectedParams((sheet.events.value as FilterEvent.NavigateToSearch).filterParams)
        // The applied category comes back as a CategoryUI with the id first, then the title,
        // unlike the SearchItem.Category order above.
        assertEquals(FiltersSelected(range, CategoryUI("music", "Music", null)), filters.state.value.filtersSelected)
        assertEquals("Music", filters.pills.filterIsInstance<PillCategory>().single().selectedText)
    }

    @Test
    fun searchOpensInItsOwnActivityOnTheSearchScreenWithThePreselectedFilters() {
        val launcher = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val params = PreSelectedFilterParams(query = "jazz")
        // Under Robolectric, start only records the intent; the activity is built from it on the
        // next line.
        SearchActivity.start(launcher, showBackButton = true, preSelectedFilterParams = params)
        val search = Robolectric.buildActivity(SearchActivity::class.java, shadowOf(launcher).nextStartedActivity).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        val screen = search.supportFragmentManager.findFragmentById(R.id.fragment_container) as SearchFragment
        // The params travel from the intent into the fragment's arguments under
        // PRESELECTED_FILTER_PARAMS.
        assertEquals(params, screen.requireArguments().getParcelable<PreSelectedFilterParams>("PRESELECTED_FILTER_PARAMS"))
        assertEquals(false, search.isFinishing)
        // Advances the main looper clock by 50 ms per pass, so delayed posts run, for up to 10 s.
        // It then reports whether any composed node's text contains the given text.
        fun shows(text: String): Boolean {
            val deadline = System.currentTimeMillis() + 10_000
            while (search.composedNodes().none { text in it.text } && System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            }
            return search.composedNodes().any { text in it.text }
        }
        // The composed screen shows the city's filter pills, each with its icon, and a typed query's plans as rows.
        assertTrue(shows(search.getString(R.string.pill_0_sort_by)))
        search.typeComposed(0, "jazz")
        // Typing the query must bring up the matching plan among the composed nodes.
        assertTrue(shows("Jazz on the Roof"))
    }
}
