/*
 * Shows the carousel's error state. It picks the row view that matches the CarouselState subtype,
 * draws it with ShimmerState.STILL and no-op item clicks, and places a refresh icon button over it
 * at the bottom center. The only input it handles is that button, which calls onRetry; by default
 * onRetry does nothing.
 */
package evsavio

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import banner.BannerListView
import home.sections.CarouselState
import multicolumn.MultiColumnListView
import effect.ShimmerState
import top10.Top10ListView
import ui.theme.IgniteTheme
import ui.theme.ThemeMode
import upcoming.UpcomingEventsView

/**
 * Takes the same inputs as CarouselLoadingView, plus onRetry. isEnabled reaches only
 * UpcomingEventsView, as isHighlighted.
 */
@Composable
internal fun CarouselErrorView(
    screenTheme: ThemeMode,
    listState: LazyListState,
    carouselDataType: CarouselState,
    isEnabled: Boolean,
    onRetry: () -> Unit = {},
) {
    // Box stacks its children in order, so the IconButton drawn after the carousel sits on top of
    // it. Center alignment applies only to children that don't set their own align.
    Box(
        modifier = Modifier,
        contentAlignment = Alignment.Center
    ) {
        // Any CarouselState subtype not listed here falls to else and draws no carousel, which
        // leaves the retry button alone in the Box. Top10ListView always gets isTitleEnabled =
        // false in this state.
        when (carouselDataType) {
            is CarouselState.BannerState -> BannerListView(
                shimmerState = ShimmerState.STILL,
                state = listState,
                bannerList = carouselDataType,
                onItemClicked = {}
            )

            is CarouselState.TopXState -> Top10ListView(
                shimmerState = ShimmerState.STILL,
                theme = screenTheme,
                state = listState,
                top10List = carouselDataType,
                isTitleEnabled = false,
                onItemClicked = {}
            )

            is CarouselState.UpcomingEventsState -> UpcomingEventsView(
                shimmerState = ShimmerState.STILL,
                upcomingEvents = carouselDataType,
                isHighlighted = isEnabled,
                onItemClicked = {}
            )

            is CarouselState.MultiColumnPlansState -> MultiColumnListView(
                shimmerState = ShimmerState.STILL,
                state = listState,
                multiColumnPlansList = carouselDataType,
                onItemClicked = {}
            )

            else -> Unit
        }
        // Retry button laid over the still placeholder
        IconButton(
            onClick = { onRetry() },
            modifier = Modifier
                .background(IgniteTheme.colors.buttonBackground, RoundedCornerShape(64.dp))
                .align(Alignment.BottomCenter)
        ) {
            // The Material Filled Refresh icon, with no content description of its own.
            Icon(imageVector = Icons.Filled.Refresh, contentDescription = null)
        }
    }
}
