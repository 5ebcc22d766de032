/*
 * Exercises the plan favourite button's view model with a coroutine scope that the test owns. Each
 * tap calls toggleFavorite and then joins every child job of the scope's SupervisorJob, so the
 * server call has ended before the state is checked. One test runs against the test application's
 * server, signed in as user 1, and reads that user's favourites there. The other injects a
 * PlanFavorites whose add and remove both fail.
 */
package favorites.ui

import app.favorites.PlanFavorites
import app.network.result.Result
import app.tags.NamedTagL
import com.jalverex.fever.TestFeverApplication
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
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

/** The favourite button of a plan: a tap adds the plan to the user's favourites on the server, the next removes it. */
@RunWith(RobolectricTestRunner::class)
class FavoritesButtonViewModelTest {

    /**
     * Parent of the jobs launched in the scope. A SupervisorJob keeps one failed child from
     * cancelling the scope for later taps.
     */
    private val taps = SupervisorJob()
    /**
     * Unconfined runs each launch on the calling thread until its first suspension, so no looper
     * needs idling.
     */
    private val scope = CoroutineScope(Dispatchers.Unconfined + taps)

    @After
    fun stop() {
        stopKoin()
    }

    @Test
    fun tapsAddThenRemoveTheFavoriteOnTheServer() {
        val server = TestFeverApplication.server!!
        GlobalContext.get().get<PrefsStore>(NamedTagL).putString(PrefKey.ACCESS_TOKEN_KEY, server.signIn(1))
        val viewModel = FavoritesButtonViewModel("101", scope = scope)
        fun favorites() = server.find("users", 1)!!["favorites"]

        tap(viewModel)
        // The plan id string 101 ends up in the server's list as the number 101.
        assertEquals(FavoritesButtonViewModel.FavoriteState.Enabled to listOf(101L), viewModel.state.value to favorites())

        tap(viewModel)
        assertEquals(FavoritesButtonViewModel.FavoriteState.Disabled to emptyList<Any>(), viewModel.state.value to favorites())
    }

    @Test
    fun aFailedCallPutsTheIconBack() {
        val failing = object : PlanFavorites {
            override suspend fun addFavorite(planId: String) = Result.Error<Boolean>()
            override suspend fun removeFavorite(planId: String) = Result.Error<Boolean>()
        }
        val viewModel = FavoritesButtonViewModel("42", failing, scope)

        tap(viewModel)

        // The first tap in the other test shows a new button starts Disabled, and a failed add
        // leaves it there.
        assertEquals(FavoritesButtonViewModel.FavoriteState.Disabled, viewModel.state.value)
    }

    /** Taps the button and waits for its call to the server to end. */
    private fun tap(viewModel: FavoritesButtonViewModel) = runBlocking {
        viewModel.toggleFavorite()
        // Finished jobs are no longer children, so only calls still pending are waited for.
        taps.children.forEach { it.join() }
    }
}
