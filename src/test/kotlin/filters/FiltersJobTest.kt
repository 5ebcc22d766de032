package filters

import app.filters3.FiltersProvider
import app.network.result.Result
import app.tags.NamedTagL
import catalog.Category
import com.jalverex.fever.TestFeverApplication
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import prefs.storage.PrefKey
import prefs.storage.PrefsStore

/** The category filters of the current city, as the app's Koin modules fetch them from the API server stand-in. */
@RunWith(RobolectricTestRunner::class)
class FiltersJobTest {

    @After
    fun stop() {
        stopKoin()
    }

    @Test
    fun theAllCategoryLeadsTheCategoriesOfTheCurrentCitysPlans() = runBlocking {
        val koin = GlobalContext.get()
        val prefs = koin.get<PrefsStore>(NamedTagL)
        // Requests go only once the user holds an access token.
        prefs.putString(PrefKey.ACCESS_TOKEN_KEY, TestFeverApplication.server!!.signIn(1))
        prefs.putString(PrefKey.CURRENT_CITY_ID_KEY, "MAD")

        val filters = (koin.get<FiltersProvider>()() as Result.Success).unwrap()

        assertEquals(
            listOf(Category("0", "All"), Category("music", "Music"), Category("culture", "Culture")),
            filters.whatFilter,
        )
    }
}
