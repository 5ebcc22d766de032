package carousel

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import carousel2.BaseCarouselViewModel
import evsavio.CarouselView
import filters.FiltersState
import home.sections.CarouselItemResult
import ui.theme.ThemeMode as ColorThemeSchema

/**
 * A feed carousel: its header, when [enableHeader] is set, over the plans that [plans] loads for
 * the section (none when it is handed none), scrolled by [filtersPlanSummaryState]; a plan tapped
 * goes to [onItemSelection], and a failed load offers a retry. The filters are kept by the caller.
 */
@Composable
internal fun FeedItemsCarousel(
    headerContent: @Composable () -> Unit,
    colorThemeSchema: ColorThemeSchema,
    filters: FiltersState,
    enableHeader: Boolean,
    showMore: Boolean,
    filtersPlanSummaryState: LazyListState,
    plans: BaseCarouselViewModel?,
    onItemSelection: (CarouselItemResult) -> Unit,
) {
    Column {
        if (enableHeader) headerContent()
        if (plans != null) {
            CarouselView(colorThemeSchema, filtersPlanSummaryState, plans.state.value, false, onItemSelection, plans::refresh)
        }
    }
}
