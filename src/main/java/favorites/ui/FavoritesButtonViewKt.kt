/*
 * Draws a clickable favorite icon for one plan. A FavoritesButtonViewModel is remembered per plan
 * id, each click calls its toggleFavorite, and the drawable is picked from its state flow, so
 * every state change redraws the icon.
 */
package favorites.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import favorites.R

@Composable
fun FavoritesButtonView(
    modifier: Modifier,
    planId: String,
) {
    // This scope is tied to the composition, so toggles launched on it are cancelled when the
    // button leaves the screen.
    val scope = rememberCoroutineScope()
    // With indication set to null below, clicks on the icon show no ripple.
    val interactionSource = remember { MutableInteractionSource() }
    // Keyed on the plan, so a button reused for another plan gets that plan's view model.
    val viewModel by remember(planId) {
        mutableStateOf(
            FavoritesButtonViewModel(
                planId = planId,
                scope = scope,
            )
        )
    }

    Image(
        modifier = modifier.clickable(
            interactionSource = interactionSource,
            indication = null
        ) {
            viewModel.toggleFavorite()
        },
        painter = painterResource(id = getFavoriteIcon(viewModel)),
        contentDescription = "favorite icon"
    )
}

@Composable
private fun getFavoriteIcon(viewModel: FavoritesButtonViewModel): Int {
    // Collecting here makes each state change recompose this call and swap the drawable.
    val state by viewModel.state.collectAsState()
    return when (state) {
        FavoritesButtonViewModel.FavoriteState.Enabled -> R.drawable.feature_favorites_ic_favorite_enabled
        FavoritesButtonViewModel.FavoriteState.Disabled -> R.drawable.feature_favorites_ic_favorite_disabled
    }
}
