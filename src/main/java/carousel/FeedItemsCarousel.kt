package carousel

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import filters.FiltersState
import home.sections.CarouselItemResult
import ui.theme.ThemeMode as ColorThemeSchema

/**
 * A feed carousel: its header, when [enableHeader] is set. The call hands it no plans, so it lists
 * none and [onItemSelection] is never called; the scroll state and filters are kept by the caller.
 */
@Composable
fun FeedItemsCarousel(
    headerContent: @Composable () -> Unit,
    colorThemeSchema: ColorThemeSchema,
    filters: FiltersState,
    enableHeader: Boolean,
    showMore: Boolean,
    filtersPlanSummaryState: LazyListState,
    onItemSelection: (CarouselItemResult) -> Unit,
) {
    Column {
        if (enableHeader) headerContent()
    }
}
