/*
 * Tests FiltersProviderImpl and CachedFiltersRepository built by hand, with a plain Application
 * and no app Koin graph. The remote records each city id it is asked for and always answers with
 * one Music category; preferences come from the "filters" file.
 */
package filters

import android.content.Context
import android.app.Application
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import app.city.callbacks.CityCallbackRegistry
import app.filters3.FiltersProviderImpl
import app.network.result.Result
import catalog.Category
import catalog.Filters
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Mutex
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import prefs.storage.PrefKey
import prefs.storage.SharedPrefsStore

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FiltersRulesTest {

    private val music = Category("7", "Music")
    private val fetched = mutableListOf<String>()
    private val remote = object : app.filters2.FiltersRepository {
        override suspend fun getFilters(cityId: String): Result<Filters> {
            fetched += cityId
            return Result.Success(Filters(whatFilter = listOf(music)))
        }
    }
    private val prefs = SharedPrefsStore(
        RuntimeEnvironment.getApplication().getSharedPreferences("filters", Context.MODE_PRIVATE),
    )

    /**
     * Each call builds a fresh provider over a fresh cache.
     */
    private fun provider() = FiltersProviderImpl(
        CachedFiltersRepository(CityCallbackRegistry(), remote, Mutex()),
        prefs,
        TitledFilter("All"),
    )

    @Test
    fun noCurrentCityMeansNoFilters() = runBlocking {
        // No CURRENT_CITY_ID_KEY is stored, so the provider returns Error without asking the
        // remote.
        assertTrue(provider()() is Result.Error)
        assertTrue(fetched.isEmpty())
    }

    @Test
    fun filtersOfACityAreFetchedOnce() = runBlocking {
        val repository = CachedFiltersRepository(CityCallbackRegistry(), remote, Mutex())

        repository.fetchFilters("MAD")
        // The second fetch for the same city is served from the cache, so the remote sees "MAD"
        // once.
        repository.fetchFilters("MAD")

        assertEquals(listOf("MAD"), fetched)
    }
}
