/*
 * Renders a searched plan as a card row in one of two layouts, chosen by whether the
 * SessionDateFeature reports itself available. Both layouts wrap the item's card data in the same
 * summary state. showFavorite marks the row as new in one layout and adds a favorites button in
 * the other.
 */
package feature.search.itemcontent

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import app.ui.state.SummaryPlanDataViewState
import favorites.ui.FavoritesButtonView as FavoritesButton
import org.koin.core.context.GlobalContext
import searchplan.SessionDateFeature
import ui.components.multicolumn.MultiColumnItemView as ItemView
import app.search.ui2.SearchItem
import app.search.ui2.toCardUi
import effect.ShimmerState
import rx.SearchedPlanItemView

@Composable
fun SearchedPlanItemContentView(
    modifier: Modifier,
    item: SearchItem.SearchedPlan,
    showFavorite: Boolean,
    onClick: () -> Unit = {}
) {
    // The feature is resolved from the global Koin container and remembered without keys. A later
    // change in availability is not picked up until this row leaves composition and enters it
    // again.
    val isAvailable = remember {
        GlobalContext.get().get<SessionDateFeature>().isAvailable()
    }

    if (isAvailable) {
        // Only this layout gets a test tag, built from the plan id through ItemViewKey.
        SearchedPlanItemView(
            modifier = modifier.testTag(ItemViewKey.PlanItemKey(item.id).tag),
            isNew = showFavorite,
            state = SummaryPlanDataViewState(item.toCardUi()),
            onClick = onClick,
        )
    } else {
        // The fallback layout turns shimmer off and puts the favorites control in the icon slot.
        ItemView(
            modifier = modifier,
            shimmerState = ShimmerState.NONE,
            state = SummaryPlanDataViewState(item.toCardUi()),
            onClick = onClick,
            iconView = {
                if (showFavorite) {
                    // The slot's own modifier is extended with 12dp horizontal and 8dp vertical
                    // padding and a 20dp size.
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
