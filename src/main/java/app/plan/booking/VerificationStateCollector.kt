/*
 * Suspending collector that maps favorite states onto the share info state, posting
 * ActionFavorite(true) for Enabled and ActionFavorite(false) for Disabled.
 */
package app.plan.booking

import app.state.FavoriteAction
import favorites.ui.FavoritesButtonViewModel
import com.jalverex.webview.utils.Event as Resource

internal class VerificationStateCollector(
    private val viewModel: PlanDetailViewModel2
) : suspend (FavoritesButtonViewModel.FavoriteState) -> Unit {
    override suspend fun invoke(it: FavoritesButtonViewModel.FavoriteState) {
        // Any other FavoriteState posts nothing, so the share info state keeps its last value.
        when (it) {
            FavoritesButtonViewModel.FavoriteState.Enabled -> {
                viewModel.getShareInfoState().value = Resource(FavoriteAction.ActionFavorite(true))
            }
            FavoritesButtonViewModel.FavoriteState.Disabled -> {
                viewModel.getShareInfoState().value = Resource(FavoriteAction.ActionFavorite(false))
            }
            else -> {}
        }
    }
}
