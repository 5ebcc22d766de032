package app.carousel.section

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import carousel2.PlanCarouselViewModel
import evsavio.CarouselView
import home.sections.CarouselItemResult
import ui.theme.IgniteTheme
import ui.theme.ThemeMode

/**
 * A header over one carousel drawn from its view model's state, on the dark background in dark mode: placeholders while loading, the
 * plans once loaded, and a retry that reloads from the first page after an error.
 */
@Composable
internal fun CarouselSection(
    modifier: Modifier,
    themeMode: ThemeMode,
    verticalArrangement: Arrangement.Vertical,
    horizontalAlignment: Alignment.Horizontal,
    isDarkMode: Boolean,
    planCarouselViewModel: PlanCarouselViewModel,
    onItemClicked: (CarouselItemResult) -> Unit,
    topTitleHeaderView: @Composable () -> Unit,
    isLoading: Boolean,
) {
    val background = if (isDarkMode) IgniteTheme.colors.darkBackground else IgniteTheme.colors.background
    Column(
        modifier = modifier.background(background),
        verticalArrangement = verticalArrangement,
        horizontalAlignment = horizontalAlignment,
    ) {
        topTitleHeaderView()
        CarouselView(
            screenTheme = themeMode,
            listState = rememberLazyListState(),
            carouselSectionState = planCarouselViewModel.state.value,
            isCompact = isLoading,
            onItemClick = onItemClicked,
            onRetry = planCarouselViewModel::refresh,
        )
    }
}
