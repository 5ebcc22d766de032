/*
 * Renders each plan of a multi-column plans state as a carousel item inside a list bound to the
 * caller's LazyListState. Taps are reported upward as CarouselItemResult values that carry the
 * mapped action, the item's position and its date range.
 */
package app.carousel2

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import evsavio.CarouselListView
import home.sections.CarouselItemResult
import home.sections.CarouselState
import mapping.ActionItemMapper
import effect.ShimmerState

@Composable
fun CarouselTop10View(
    shimmerState: ShimmerState,
    listState: LazyListState,
    carouselDataType: CarouselState.MultiColumnPlansState,
    onItemClicked: (CarouselItemResult) -> Unit
) {
    CarouselListView(listState = listState) {
        // The zero-based position from itemsIndexed goes both to the item and to the click result,
        // so the first plan reports index 0.
        itemsIndexed(carouselDataType.plans) { index, planSummary ->
            CarouselItem(
                shimmerState = shimmerState,
                id = planSummary.id.toString(),
                title = planSummary.title,
                displayCover = planSummary.displayCover,
                index = index,
                action = planSummary.action,
                onClick = {
                    onItemClicked.invoke(
                        CarouselItemResult(
                            action = ActionItemMapper.map(planSummary.action),
                            index = index,
                            dateRange = planSummary.dateRange
                        )
                    )
                }
            )
        }
    }
}
