package favorites.ui

import app.favorites.PlanFavorites
import app.network.result.Result
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Test

class FavoritesButtonViewModelTest {

    private class RecordingFavorites(private val fails: Boolean) : PlanFavorites {
        val calls = mutableListOf<String>()
        override suspend fun addFavorite(planId: String) = answer("add $planId")
        override suspend fun removeFavorite(planId: String) = answer("remove $planId")
        private fun answer(call: String): Result<Boolean> {
            calls += call
            return if (fails) Result.Error() else Result.Success(true)
        }
    }

    private val scope = CoroutineScope(Dispatchers.Unconfined)

    @Test
    fun tapsAddThenRemoveTheFavorite() {
        val favorites = RecordingFavorites(fails = false)
        val viewModel = FavoritesButtonViewModel("42", favorites, scope)

        viewModel.toggleFavorite()
        assertEquals(FavoritesButtonViewModel.FavoriteState.Enabled, viewModel.state.value)
        viewModel.toggleFavorite()

        assertEquals(FavoritesButtonViewModel.FavoriteState.Disabled, viewModel.state.value)
        assertEquals(listOf("add 42", "remove 42"), favorites.calls)
    }

    @Test
    fun aFailedCallPutsTheIconBack() {
        val viewModel = FavoritesButtonViewModel("42", RecordingFavorites(fails = true), scope)

        viewModel.toggleFavorite()

        assertEquals(FavoritesButtonViewModel.FavoriteState.Disabled, viewModel.state.value)
    }
}
