package feed

import android.os.Looper
import app.feed.viewmodel.FeedViewModel
import app.feed.viewmodel.FiltersCalendar
import app.feed.viewmodel.NavigationCommand
import app.search.filters.DateSelection
import app.tags.NamedTagL
import com.jalverex.fever.TestFeverApplication
import com.jalverex.fever.data.city.domain.City
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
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

/** The city feed: a change of city resets it and loads the new city's categories from the API server stand-in. */
@RunWith(RobolectricTestRunner::class)
class FeedViewModelTest {

    @After
    fun stop() {
        stopKoin()
    }

    @Test
    fun aNewCityResetsTheFeedAndOffersItsCategoriesInTheFilters() {
        val koin = GlobalContext.get()
        koin.get<PrefsStore>(NamedTagL).putString(PrefKey.ACCESS_TOKEN_KEY, TestFeverApplication.server!!.signIn(1))
        val viewModel = FeedViewModel()
        koin.get<SessionPreferences>().currentCity = City(id = 1, code = "MAD", name = "Madrid", photo = null, phone = null)

        viewModel.onResume(object : LifecycleOwner { override val lifecycle = LifecycleRegistry(this) })
        assertEquals(NavigationCommand.ResetFeed, viewModel.getViewActions().value?.peekContent())
        assertEquals("Madrid", viewModel.getCityNameState().value)

        var filters: FiltersCalendar
        var tries = 0
        do {
            shadowOf(Looper.getMainLooper()).idle()
            viewModel.openForYouFilters()
            filters = viewModel.getModalEvents().value!!.peekContent() as FiltersCalendar
            if (filters.preSelectedFilterParams.preselectedCategory.categories.isNotEmpty()) break
            Thread.sleep(25)
        } while (++tries < 200)
        val params = filters.preSelectedFilterParams
        assertEquals(listOf("0", "music", "culture"), params.preselectedCategory.categories.map { it.categoryId })
        assertEquals(DateSelection.AllDates, params.preselectedDateFilter.selected)
    }
}
