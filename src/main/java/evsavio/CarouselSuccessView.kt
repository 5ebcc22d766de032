/*
 * Shows a loaded carousel. It picks the row view for the CarouselState subtype, passes
 * ShimmerState.NONE and forwards the caller's onItemClicked, so unlike the loading and error
 * views, items here report clicks. isEnabled sets the top-10 title, and isHighlighted sets the
 * upcoming events highlight.
 */
package evsavio

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import banner.BannerListView
import home.sections.CarouselItemResult
import home.sections.CarouselState
import multicolumn.MultiColumnListView
import effect.ShimmerState
import top10.Top10ListView
import ui.theme.ThemeMode
import upcoming.UpcomingEventsView

/**
 * isEnabled and isHighlighted have no effect for banner or multi-column data. onItemClicked
 * receives a CarouselItemResult from whichever child view is chosen.
 */
@Composable
internal fun CarouselSuccessView(
    screenTheme: ThemeMode,
    listState: LazyListState,
    carouselDataType: CarouselState,
    isEnabled: Boolean,
    isHighlighted: Boolean,
    onItemClicked: (CarouselItemResult) -> Unit
) {
    // Other CarouselState subtypes reach else and draw nothing. A new subtype shows nothing in
    // this view, the loading view or the error view until each of them gets a branch for it.
    when (carouselDataType) {
        is CarouselState.BannerState -> {
            BannerListView(
                shimmerState = ShimmerState.NONE,
                state = listState,
                bannerList = carouselDataType,
                onItemClicked = onItemClicked
            )
        }

        is CarouselState.TopXState -> {
            Top10ListView(
                shimmerState = ShimmerState.NONE,
                theme = screenTheme,
                state = listState,
                top10List = carouselDataType,
                isTitleEnabled = isEnabled,
                onItemClicked = onItemClicked
            )
        }

        is CarouselState.UpcomingEventsState -> {
            UpcomingEventsView(
                shimmerState = ShimmerState.NONE,
                upcomingEvents = carouselDataType,
                isHighlighted = isHighlighted,
                onItemClicked = onItemClicked
            )
        }

        is CarouselState.MultiColumnPlansState -> {
            MultiColumnListView(
                shimmerState = ShimmerState.NONE,
                state = listState,
                multiColumnPlansList = carouselDataType,
                onItemClicked = onItemClicked,
            )
        }

        else -> Unit
    }
}
