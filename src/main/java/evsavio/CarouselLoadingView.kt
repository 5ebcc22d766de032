/*
 * Shows the carousel's loading state. It picks the row view for the CarouselState subtype and
 * passes ShimmerState.ANIMATE and no-op item clicks. listState goes to the banner, top-10 and
 * multi-column views, and UpcomingEventsView gets none.
 */
package evsavio

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import banner.BannerListView
import home.sections.CarouselState
import multicolumn.MultiColumnListView
import effect.ShimmerState
import top10.Top10ListView
import ui.theme.ThemeMode
import upcoming.UpcomingEventsView

@Composable
internal fun CarouselLoadingView(
    screenTheme: ThemeMode,
    carouselDataType: CarouselState,
    listState: LazyListState,
    isEnabled: Boolean
) {
    // Subtypes not listed fall to else and draw nothing. Top10ListView always gets isTitleEnabled
    // = false here, and isEnabled is used only as the upcoming events' isHighlighted flag.
    when (carouselDataType) {
        is CarouselState.BannerState -> {
            BannerListView(
                shimmerState = ShimmerState.ANIMATE,
                state = listState,
                bannerList = carouselDataType,
                onItemClicked = {}
            )
        }

        is CarouselState.TopXState -> {
            Top10ListView(
                shimmerState = ShimmerState.ANIMATE,
                theme = screenTheme,
                state = listState,
                top10List = carouselDataType,
                isTitleEnabled = false,
                onItemClicked = {}
            )
        }

        is CarouselState.UpcomingEventsState -> {
            UpcomingEventsView(
                shimmerState = ShimmerState.ANIMATE,
                upcomingEvents = carouselDataType,
                isHighlighted = isEnabled,
                onItemClicked = {}
            )
        }

        is CarouselState.MultiColumnPlansState -> {
            MultiColumnListView(
                shimmerState = ShimmerState.ANIMATE,
                state = listState,
                multiColumnPlansList = carouselDataType,
                onItemClicked = {},
            )
        }

        else -> Unit
    }
}
