/*
 * Exercises the feed's view models under Robolectric against the Koin graph and the server held by
 * TestFeverApplication, and every class stops Koin after each test. Work that the view models post
 * to the main looper runs only when a test idles it. Each asynchronous load is therefore awaited
 * by a loop of up to 200 tries of 25 ms, about five seconds, before its state is cast and
 * asserted. Tests that need the server first store the token from server.signIn(1) under
 * PrefKey.ACCESS_TOKEN_KEY, in the PrefsStore qualified by NamedTagL.
 */
package feed

import android.os.Looper
import app.feed.FeedData
import app.feed.SectionType
import app.carousel.CarouselState
import home.sections.HomeSectionType
import app.feed3.LoyaltyStateMapperImpl
import app.network.result.Result
import com.jalverex.fever.R
import com.jalverex.fever.loyalty.model.CouponData
import com.jalverex.fever.loyalty.model.LoyaltyPoints
import com.jalverex.fever.loyalty.model.LoyaltyStatus
import fetch.SuspendFetcher
import foryou.topbar.HighlightedFeature
import mappers.DefaultLoyaltyFeatureMapper
import app.feed.viewmodel.FeedCarouselViewModel
import com.jalverex.fever.data.model.feed.domain.FeedItem
import app.feed.viewmodel.FeedViewModel
import app.feed.viewmodel.FiltersCalendar
import app.feed.viewmodel.NavigationCommand
import app.search.filters.DateSelection
import app.tags.NamedTagL
import com.jalverex.fever.TestFeverApplication
import com.jalverex.fever.composedNodes
import com.jalverex.fever.text
import com.jalverex.fever.data.city.domain.City
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import prefs.storage.PrefKey
import prefs.storage.PrefsStore
import session.SessionPreferences

/** The city feed: a change of city resets it and loads the new city's categories from the API server stand-in; the rules of its sections and loyalty states. */
@RunWith(RobolectricTestRunner::class)
class FeedViewModelTest {

    /**
     * stopKoin clears the process-wide context that GlobalContext.get() reads, so definitions and
     * state set in one test do not reach the next.
     */
    @After
    fun stop() {
        stopKoin()
    }

    @Test
    fun aNewCityResetsTheFeedAndOffersItsCategoriesInTheFilters() {
        val koin = GlobalContext.get()
        // The token is stored before the view model is built and resumed, so requests made from
        // then on can carry it.
        koin.get<PrefsStore>(NamedTagL).putString(PrefKey.ACCESS_TOKEN_KEY, TestFeverApplication.server!!.signIn(1))
        val viewModel = FeedViewModel()
        // The city is set after construction and before onResume, and the assertions below expect
        // onResume to answer it with ResetFeed and the new city's name.
        koin.get<SessionPreferences>().currentCity = City(id = 1, code = "MAD", name = "Madrid", photo = null, phone = null)

        // onResume only needs some LifecycleOwner; this one's registry is never moved past its
        // initial INITIALIZED state.
        viewModel.onResume(object : LifecycleOwner { override val lifecycle = LifecycleRegistry(this) })
        assertEquals(NavigationCommand.ResetFeed, viewModel.getViewActions().value?.peekContent())
        assertEquals("Madrid", viewModel.getCityNameState().value)

        var filters: FiltersCalendar
        var tries = 0
        // The categories load asynchronously. Each try idles the main looper, reopens the filters
        // and checks for categories, then sleeps 25 ms. After 200 tries the last filters are
        // asserted anyway, and the check on their categories fails.
        do {
            shadowOf(Looper.getMainLooper()).idle()
            viewModel.openForYouFilters()
            // A null modal event, or one of another type, throws here and fails the test.
            filters = viewModel.getModalEvents().value!!.peekContent() as FiltersCalendar
            if (filters.preSelectedFilterParams.preselectedCategory.categories.isNotEmpty()) break
            Thread.sleep(25)
        } while (++tries < 200)
        val params = filters.preSelectedFilterParams
        // Order is checked by id: the entry with id "0" must lead, then music, then culture.
        assertEquals(listOf("0", "music", "culture"), params.preselectedCategory.categories.map { it.categoryId })
        // No date was picked, so the preselected date filter must be AllDates.
        assertEquals(DateSelection.AllDates, params.preselectedDateFilter.selected)
    }
}

/** The feed's sections and loyalty states, apart from the job test above, which must be the first of its class to reach the app's network module. */
@RunWith(RobolectricTestRunner::class)
class FeedSectionsTest {

    @After
    fun stop() {
        stopKoin()
    }

    @Test
    fun eachSectionKeepsItsKindAndAFailedFeedShowsNoCity() {
        // With a current city set, the three view models below differ only in the result their
        // fetcher returns.
        GlobalContext.get().get<SessionPreferences>().currentCity = City(id = 1, code = "MAD", name = "Madrid", photo = null, phone = null)
        // There is one FeedItem per SectionType entry, with the entry's name in its text fields
        // and the entry itself last, so each shown section can be traced back to its entry by
        // name.
        val items = SectionType.entries.map {
            FeedItem(0, it.name, it.name, "carousel", "plans", "category", 0, it.name, null, null, "p/", emptyMap(), 0, it)
        }
        // feedOf builds a view model whose skeleton fetcher returns the given result; the test
        // never asks for a load, so each view model must start it when built.
        fun feedOf(result: Result<FeedData>) = FeedCarouselViewModel(getFeedSkeletonUseCase = object : SuspendFetcher {
            override suspend fun invoke() = result
        })
        // Each item becomes a CarouselState.FeedCarousel carrying its own carouselType.
        val shown = feedOf(Result.Success(FeedData(carousels = items.map { app.feed.carousel.CarouselState.FeedCarousel(it, it.carouselType) })))
        // Result.Error() and an empty default FeedData cover the two non-feed outcomes asserted at
        // the end.
        val failed = feedOf(Result.Error())
        val empty = feedOf(Result.Success(FeedData()))

        var tries = 0
        // Polls until all three view models have published a state, or 200 tries pass; the !!
        // below then fails for any state still null.
        while (listOf(shown, failed, empty).any { it.getFeedState().value == null } && ++tries < 200) {
            Thread.sleep(25)
            shadowOf(Looper.getMainLooper()).idle()
        }
        // Every ui item must be a FeedCarousel; any other row kind throws ClassCastException here.
        val sections = (shown.getFeedState().value!!.peekContent() as FeedCarouselViewModel.ViewState.ShowFeed).uiItems
            .map { (it as FeedCarouselViewModel.CarouselItem.FeedCarousel).carouselType.name }
        // Sections keep SectionType's declaration order, and none is dropped or merged.
        assertEquals(SectionType.entries.map { it.name }, sections)
        // An Error result shows NoCity even though a city is set, while a successful but empty
        // feed shows Empty.
        assertEquals(FeedCarouselViewModel.ViewState.NoCity, failed.getFeedState().value!!.peekContent())
        assertEquals(FeedCarouselViewModel.ViewState.Empty, empty.getFeedState().value!!.peekContent())
    }

    @Test
    fun theTopBarShowsCashbackBeforePointsAndTheLockedInfoWithoutStatus() {
        // Only the coupon and the points vary between the statuses; every other field is blank or
        // zero.
        fun status(coupon: CouponData?, points: LoyaltyPoints?) = LoyaltyStatus(id = "1", title = "Gold", levelIcon = "gold",
            couponData = coupon, loyaltyPoints = points, levelInfoIcon = "", levelInfoTitle = "", demotionDate = "",
            demotionWarningThreshold = 0, color = "")
        val states = LoyaltyStateMapperImpl()
        val features = DefaultLoyaltyFeatureMapper()

        // With both a coupon and points the cashback feature is chosen; only its level icon is
        // checked.
        val both = features.map(states.map(status(CouponData(5.0, "EUR"), LoyaltyPoints(120))))
        assertEquals("gold", (both as HighlightedFeature.LoyaltyFeature.ShowCashbackLoyaltyFeature).levelIcon)
        // Points alone give the points feature, with the count as the string "120" and the same
        // icon.
        assertEquals(HighlightedFeature.LoyaltyFeature.ShowPointsLoyaltyFeature("120", "gold"),
            features.map(states.map(status(null, LoyaltyPoints(120)))))
        // A null status maps through both mappers to the locked feature, pointing at the loyalty
        // info URL resource.
        assertEquals(HighlightedFeature.LockedLoyaltyFeature(R.string.loyalty__info__url), features.map(states.map(null)))
    }

    @Test
    fun imageUrlsOfALaterLoadAreAddedToThoseAlreadyPublished() {
        val viewModel = FeedViewModel()
        viewModel.updateImageUrls(listOf("a"))
        // The second list repeats "a"; the published list holds it once, followed by "b".
        viewModel.updateImageUrls(listOf("a", "b"))
        assertEquals(listOf("a", "b"), viewModel.getImageUrls().value)
    }
}

/** The feed's sections come from the API server stand-in; a class of its own, as it signs in. */
@RunWith(RobolectricTestRunner::class)
class FeedScreenTest {

    @After
    fun stop() {
        stopKoin()
    }

    /**
     * Call this before building the view model, so its requests can carry the token.
     */
    private fun signIn() =
        GlobalContext.get().get<PrefsStore>(NamedTagL).putString(PrefKey.ACCESS_TOKEN_KEY, TestFeverApplication.server!!.signIn(1))

    @Test
    fun theFeedShowsTheCitysSectionsFromTheServer() {
        signIn()
        GlobalContext.get().get<SessionPreferences>().currentCity = City(id = 1, code = "MAD", name = "Madrid", photo = null, phone = null)
        // Built with its default arguments, unlike the fetcher-backed view models of
        // FeedSectionsTest.
        val viewModel = FeedCarouselViewModel()

        var state: FeedCarouselViewModel.ViewState? = null
        var tries = 0
        // Reads the state after each idle until it is ShowFeed or 200 tries pass; if it never
        // arrives, the cast below fails.
        while (state !is FeedCarouselViewModel.ViewState.ShowFeed && ++tries < 200) {
            Thread.sleep(25)
            shadowOf(Looper.getMainLooper()).idle()
            state = viewModel.getFeedState().value?.peekContent()
        }
        // uiItems holds more than the section carousels (the adapter below shows four rows for two
        // sections), so only FeedCarousel items are kept.
        val sections = (state as FeedCarouselViewModel.ViewState.ShowFeed).uiItems
            .filterIsInstance<FeedCarouselViewModel.CarouselItem.FeedCarousel>()
        assertEquals(listOf("Music", "Culture"), sections.map { it.feedItem.title })
        // Each carousel also carries its section's category id, in the same order as the titles.
        assertEquals(listOf("music", "culture"), sections.map { it.wpfId })

        // The feed's list shows each section as a carousel row, the city's active stories, then the invitation to search.
        val adapter = app.foryou.CarouselsAdapter(object : app.foryou.CarouselsAdapter.FeedItemListener {
            // Clicks are not exercised here, so every listener method does nothing.
            override fun onSeeAllClicked(item: FeedCarouselViewModel.CarouselItem.FeedCarousel, parameters: app.search3.Parameters) = Unit
            override fun onFeedItemContentClicked(feedItemUI: com.jalverex.fever.home.foryou.model.FeedItemPlan, parameters: app.search3.Parameters?) = Unit
            override fun onRetry() = Unit
            override fun onRefresh() = Unit
        }, object : app.foryou.CarouselsAdapter.CategoryListener {
            override fun onCategorySelected(parameters: app.search3.Parameters) = Unit
            override fun onCategoryItemClicked(categoryUiModel: app.search.filters.CategoryUI, parameters: app.search3.Parameters) = Unit
        })
        val list = androidx.recyclerview.widget.RecyclerView(org.robolectric.RuntimeEnvironment.getApplication()).also { it.adapter = adapter }
        adapter.submitItems(state.uiItems)
        // Collects each position's holder class name; the !! fails the test for any position
        // without a holder.
        val rows = (0 until adapter.itemCount).map { list.findViewHolderForAdapterPosition(it)!!.javaClass.simpleName }
        assertEquals(listOf("CarouselViewHolder", "CarouselViewHolder", "MultipleVideoHolder", "EncourageToSearchViewHolder"), rows)
    }
}

/** A feed carousel loads its section's plans from the API server stand-in; a class of its own, as it signs in. */
@RunWith(RobolectricTestRunner::class)
class FeedCarouselTest {

    @After
    fun stop() {
        stopKoin()
    }

    private fun signIn() =
        GlobalContext.get().get<PrefsStore>(NamedTagL).putString(PrefKey.ACCESS_TOKEN_KEY, TestFeverApplication.server!!.signIn(1))

    @Test
    fun aCarouselLoadsTheFirstPlansOfItsSection() {
        signIn()
        // A section item for the plans path of city MAD, filtered by the music category.
        val feedItem = FeedItem(0, "MAD-music", "MAD-music", "carousel", "plans", "category", 0, "Music", null, null,
            "/api/4.1/cities/MAD/plans/", mapOf("category" to "music"), 2, SectionType.UPCOMING_EVENTS)
        val carousel = FeedCarouselViewModel.CarouselItem.FeedCarousel(null, null, feedItem, HomeSectionType.UPCOMING_EVENTS, true, "music", "music")
        // This is the upcomingevents FeedCarouselViewModel, built from one carousel item; the
        // polling below relies on it loading without being asked.
        val viewModel = app.upcomingevents.FeedCarouselViewModel(carousel)

        // In the feed, the carousel's row composes its header over the loading placeholder, no plans, until they come.
        val host = org.robolectric.Robolectric.buildActivity(androidx.activity.ComponentActivity::class.java).setup().get()
        // The row's callbacks are no-ops, as only its composed text is checked.
        val row = app.foryou.UpcomingEventsHolder(androidx.compose.ui.platform.ComposeView(host), host, {}, { _, _ -> })
        host.setContentView(row.itemView)
        // Advances the paused main looper's clock by 100 ms, running the tasks that fall due in
        // that time, before the row is bound.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
        row.bind(carousel, null)
        // Empty texts are dropped before comparing, so only nodes with visible text count.
        assertEquals(listOf("Music", "See all"), host.composedNodes().map { it.text }.filter { it.isNotEmpty() })

        var tries = 0
        // Polls until the carousel state is Success or 200 tries pass; otherwise the cast below
        // fails.
        while (viewModel.carouselState.value !is CarouselState.Success && ++tries < 200) {
            Thread.sleep(25)
            shadowOf(Looper.getMainLooper()).idle()
        }
        val cards = (viewModel.carouselState.value as CarouselState.Success).data.items
        assertEquals(listOf("Candlelight: Vivaldi", "Jazz on the Roof"), cards.map { it.title })

        // A tap on the carousel's second row opens that plan, at its position in the carousel.
        var opened: app.upcomingevents.NavigationEvent? = null
        // On the Unconfined dispatcher the collector starts at once on this thread and suspends in
        // first(), so it is already waiting when the click emits. first() takes one action and
        // ends the coroutine.
        kotlinx.coroutines.CoroutineScope(kotlinx.coroutines.Dispatchers.Unconfined).launch { opened = viewModel.actions.first() }
        // Invokes the click function as the row would, with the second card and its position 1.
        app.upcomingevents.EventClickFunction(viewModel)(cards[1], 1)
        shadowOf(Looper.getMainLooper()).idle()
        // The position passed with the click, 1, is carried into the plan's navigation event.
        assertEquals(1, (opened as app.upcomingevents.NavigationEvent.NavigateToPlanView).feedItemPlan.carouselItemResult.position)
    }
}
