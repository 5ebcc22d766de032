/*
 * Chooses which carousel view to show from the section's state: loading, success and error each
 * get their own view. All three share the theme, list state and the data type carried by the
 * state, and the callbacks for item click and retry pass through with no-op defaults.
 */
package evsavio

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import carousel2.CarouselState
import home.sections.CarouselItemResult
import ui.theme.ThemeMode

@Composable
internal fun CarouselView(
    screenTheme: ThemeMode,
    listState: LazyListState,
    carouselSectionState: CarouselState,
    isCompact: Boolean,
    onItemClick: (CarouselItemResult) -> Unit = { _ -> },
    onRetry: () -> Unit = {},
) {
    // isCompact sets isEnabled in every branch but isHighlighted only on success. The error view
    // gets a new lambda that calls the onRetry this call received.
    when (carouselSectionState) {
        is CarouselState.Loading -> CarouselLoadingView(
            screenTheme = screenTheme,
            carouselDataType = carouselSectionState.carouselDataType,
            listState = listState,
            isEnabled = isCompact
        )
        is CarouselState.Success -> CarouselSuccessView(
            screenTheme = screenTheme,
            listState = listState,
            carouselDataType = carouselSectionState.carouselDataType,
            isEnabled = isCompact,
            isHighlighted = isCompact,
            onItemClicked = onItemClick
        )
        is CarouselState.Error -> CarouselErrorView(
            screenTheme = screenTheme,
            listState = listState,
            carouselDataType = carouselSectionState.carouselDataType,
            isEnabled = isCompact,
            onRetry = { onRetry() }
        )
    }
}
