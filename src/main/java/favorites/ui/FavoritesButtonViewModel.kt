package favorites.ui

import app.network.result.Result
import app.favorites.PlanFavorites
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import org.koin.core.context.GlobalContext

/**
 * Without an explicit repository, one is pulled from the global Koin container at construction, so
 * it must be registered before the first button is composed.
 */
class FavoritesButtonViewModel(
    private val planId: String,
    private val modifyFavoritesUseCase: PlanFavorites =
        GlobalContext.get().get(),
    private val scope: CoroutineScope,
) {
    /**
     * Every instance starts Disabled; no stored favorite status is read on creation.
     */
    private val initialState
        get() = FavoriteState.Disabled

    private val _state = MutableStateFlow<FavoriteState>(initialState)
    val state: StateFlow<FavoriteState> = _state

    private suspend fun addFavorite() {
        // On success the state set before the call is kept; on error Disabled is written back.
        when (val answer = modifyFavoritesUseCase.addFavorite(planId = planId)) {
            is Result.Success -> Unit
            is Result.Error -> _state.value = FavoriteState.Disabled
        }
    }

    private suspend fun removeFavorite() {
        // On success the state set before the call is kept; on error Enabled is written back.
        when (val answer = modifyFavoritesUseCase.removeFavorite(planId = planId)) {
            is Result.Success -> Unit
            is Result.Error -> _state.value = FavoriteState.Enabled
        }
    }

    fun toggleFavorite() {
        // Each tap launches its own coroutine, so rapid taps can run calls that overlap.
        scope.launch {
            // The state is switched before the call and switched back if it fails
            val value = _state.value
            if (value == FavoriteState.Enabled) {
                _state.value = FavoriteState.Disabled
                removeFavorite()
            } else if (value == FavoriteState.Disabled) {
                _state.value = FavoriteState.Enabled
                addFavorite()
            }
        }
    }

    sealed class FavoriteState {
        data object Enabled : FavoriteState()
        data object Disabled : FavoriteState()
    }
}
