/*
 * Shows the upcoming-events carousel as a horizontally scrolling grid of three rows of plan cards.
 * Items flow down each column and then into the next. Each plan is turned into a card model and
 * wrapped in a SummaryPlanDataViewState for MultiColumnItemView.ItemView, which also gets the
 * shared shimmer state and, when enabled, a favorites button. A tap reports a CarouselItemResult
 * through onItemClicked. Flings snap to item positions, and the grid can work inside a View-based
 * scrolling parent.
 */
package carousel

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.gestures.snapping.SnapLayoutInfoProvider
import androidx.compose.foundation.gestures.snapping.rememberSnapFlingBehavior
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyHorizontalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.unit.dp
import app.ui.state.SummaryPlanDataViewState
import favorites.ui.FavoritesButton
import go.toCardModel
import home.sections.CarouselItemResult
import home.sections.CarouselState
import s90.mapCarouselAction
import ui.components.multicolumn.MultiColumnItemView
import effect.ShimmerState

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun CarouselMultiColumnView(
    shimmerState: ShimmerState,
    carouselDataType: CarouselState,
    showFavoriteButton: Boolean,
    onItemClicked: (CarouselItemResult?) -> Unit
) {
    val columnsState = rememberLazyGridState()
    // The snap provider reads layout positions from columnsState, so the same state must also be
    // passed to the grid below or snapping would track a different layout.
    val flingBehavior = rememberSnapFlingBehavior(SnapLayoutInfoProvider(columnsState))
    // With no row spacing, the 312dp height is split evenly over the three fixed rows, about 104dp
    // each. The 40dp end padding lets the last column scroll clear of the trailing edge. The
    // interop connection forwards nested scroll to a View-based parent.
    LazyHorizontalGrid(
        rows = GridCells.Fixed(3),
        modifier = Modifier
            .fillMaxWidth()
            .height(312.dp)
            .nestedScroll(rememberNestedScrollInteropConnection()),
        contentPadding = PaddingValues(start = 0.dp, end = 40.dp),
        flingBehavior = flingBehavior,
        state = columnsState
    ) {
        // Only UpcomingEventsState adds items; every other state leaves the grid empty.
        when (carouselDataType) {
            is CarouselState.UpcomingEventsState -> {
                val items = carouselDataType.plans
                itemsIndexed(items) { index, item ->
                    val modifiedCard = remember(item.id) { toCardModel(item) }

                    val dataViewState = SummaryPlanDataViewState(
                        summaryPlanData = modifiedCard
                    )

                    val startPadding = 0.dp
                    MultiColumnItemView.ItemView(
                        shimmerState = shimmerState,
                        viewModel = dataViewState,
                        modifierApplier = { modifierToApply ->
                            if (showFavoriteButton) {
                                FavoritesButton(
                                    modifier = modifierToApply.padding(vertical = 8.dp, horizontal = 12.dp)
                                        .size(20.dp),
                                    planId = item.id.toString()
                                )
                            }
                        },
                        start = startPadding,
                    ) {
                        // The click passes the plan's mapped action, its position in the plans
                        // list and its date range.
                        onItemClicked(
                            CarouselItemResult(
                                action = mapCarouselAction(item.action),
                                index = index,
                                dateRange = item.dateRange
                            )
                        )
                    }
                }
            }
            else -> {}
        }
    }
}
