package feature.search.itemcontent

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import app.ui.state.SummaryPlanDataViewState
import favorites.ui.FavoritesButton
import org.koin.core.context.GlobalContext
import searchplan.SessionDateFeature
import ui.components.multicolumn.ItemView
import app.search.ui2.SearchItem
import searchitems.toCardUi
import effect.ShimmerState
import rx.SearchedPlanItemView

@Composable
fun SearchedPlanItemContentView(
    modifier: Modifier,
    item: SearchItem.Plan,
    showFavorite: Boolean,
    onClick: () -> Unit = {}
) {
    // The feature flag is read from Koin once and remembered, so a change at runtime does not
    // switch the layout until this view leaves composition.
    val isAvailable = remember {
        GlobalContext.get().get<SessionDateFeature>().isAvailable
    }

    if (isAvailable) {
        // Only this branch sets the test tag, so tests that find plans by PlanItemKey match only
        // while the flag is on.
        SearchedPlanItemView(
            modifier = modifier.testTag(ItemViewKey.PlanItemKey(item.id).tag),
            showFavorite = showFavorite,
            planDataViewState = SummaryPlanDataViewState(item.toCardUi()),
            minWidth = 0.dp,
            maxWidth = 0.dp,
            maxHeight = 0.dp,
            onClick = onClick,
        )
    } else {
        ItemView(
            modifier = modifier,
            shimmerState = ShimmerState.NONE,
            planContent = SummaryPlanDataViewState(item.toCardUi()),
            maxHeight = 0.dp,
            minWidth = 0.dp,
            maxWidth = 0.dp,
            onClick = onClick,
            trailingContent = {
                if (showFavorite) {
                    // The favorite button gets padding and a 20dp size on the modifier passed in
                    // by ItemView for its trailing slot.
                    FavoritesButton(
                        modifier = it
                            .padding(horizontal = 12.dp, vertical = 8.dp)
                            .size(20.dp),
                        planId = item.id,
                    )
                }
            },
        )
    }
}
