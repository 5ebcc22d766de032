/*
 * Tests the search skeleton view model against a fake service that records each city value it is
 * asked for and answers with one music section whose tracker id is "track-" plus that value. The
 * model is built over the real recommender use case and city tracker, both reading the same
 * Robolectric shared preferences, so putting the city keys there is what drives which city loads.
 * The main looper is drained after construction and after resumes so posted loads have landed
 * before the state is read.
 */
package search.skeleton

import android.app.Application
import android.content.Context
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import app.city3.CityChangeTracker
import app.network.result.Result
import app.search2.SearchSkeletonSourceImpl
import logging.LogPriority
import logging.Logger
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import prefs.storage.PrefKey
import prefs.storage.SharedPrefsStore
import search.results.SearchSkeleton
import search.results.SectionContent
import search.service.SearchSkeletonService
import search3.SearchRecommenderUseCaseImpl

/** The search screen's first page: the sections suggested for the user's city. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SearchSkeletonTest {

    /**
     * A real shared-preferences file in Robolectric's application; the use case and the city
     * tracker are handed this same store.
     */
    private val prefs = SharedPrefsStore(
        RuntimeEnvironment.getApplication().getSharedPreferences("search", Context.MODE_PRIVATE),
    )
    /**
     * Every city value the fake service receives, in call order; the tests compare the whole list,
     * so an extra or repeated load shows up as an extra entry.
     */
    private val asked = mutableListOf<String>()
    private val service = object : SearchSkeletonService {
        override suspend fun getSearchSkeleton(cityCode: String): Result<SearchSkeleton> {
            asked += cityCode
            val music = SectionContent.CategoriesContent("c", "Music", "music")
            // The tracker id carries the city value, so trackerId() tells whose answer the state
            // holds: "2" gives "track-2".
            return Result.Success(SearchSkeleton(listOf(music), "track-$cityCode", emptyList()))
        }
    }
    /**
     * Only handed to onResume; createUnsafe skips the registry's main-thread checks.
     */
    private val owner = object : LifecycleOwner {
        override val lifecycle: Lifecycle = LifecycleRegistry.createUnsafe(this)
    }

    private fun viewModel() = SearchSkeletonViewModel(
        SearchRecommenderUseCaseImpl(SearchSkeletonSourceImpl(service), prefs),
        CityChangeTracker(prefs, SilentLogger),
    ).also { shadowOf(Looper.getMainLooper()).idle() }

    /**
     * The casts throw if the state isn't Load or the response isn't Success, which fails the test.
     */
    private fun SearchSkeletonViewModel.trackerId() =
        ((uiState.value as SearchSkeletonState.Load).searchSkeletonResponse as Result.Success).data.trackerId

    @Test
    fun theSectionsOfTheCurrentCityAreReloadedOnlyOnceTheCityChanged() {
        prefs.putString(PrefKey.CURRENT_CITY_KEY, "MAD")
        prefs.putString(PrefKey.CURRENT_CITY_ID_KEY, "1")
        val viewModel = viewModel()
        assertEquals("track-1", viewModel.trackerId())

        // This first resume comes with the city unchanged; asked staying ["1", "2"] shows it asked
        // nothing.
        viewModel.onResume(owner)
        prefs.putString(PrefKey.CURRENT_CITY_KEY, "BCN")
        prefs.putString(PrefKey.CURRENT_CITY_ID_KEY, "2")
        viewModel.onResume(owner)
        // Runs the reload the second resume posted, so trackerId() reads the new answer.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf("1", "2"), asked)
        assertEquals("track-2", viewModel.trackerId())
    }

    @Test
    fun withoutACityNothingIsAskedAndTheScreenGetsAnError() {
        // No city keys are put in this test, so the tracker has no city to hand on.
        val viewModel = viewModel()

        assertTrue((viewModel.uiState.value as SearchSkeletonState.Load).searchSkeletonResponse is Result.Error)
        assertTrue(asked.isEmpty())
    }

    /**
     * Drops every log call, so the tracker can log without any output.
     */
    private object SilentLogger : Logger {
        override fun setUserId(userId: String) = Unit
        override fun logError(throwable: Throwable?, message: String?) = Unit
        override fun log(message: String, priority: LogPriority, attributes: Map<String, Any>) = Unit
        override fun setCityCode(cityCode: String) = Unit
    }
}
