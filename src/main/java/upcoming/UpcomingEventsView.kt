package upcoming

import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import effect.ShimmerState
import home.sections.CarouselItemResult
import home.sections.CarouselState
import multicolumn.PlanCardsRow

/** The user's upcoming plans, in a row that keeps its own scroll position. */
@Composable
internal fun UpcomingEventsView(
    shimmerState: ShimmerState,
    upcomingEvents: CarouselState.UpcomingEventsState,
    isHighlighted: Boolean,
    onItemClicked: (CarouselItemResult) -> Unit,
) = PlanCardsRow(shimmerState, rememberLazyListState(), upcomingEvents.plans, onItemClicked)
