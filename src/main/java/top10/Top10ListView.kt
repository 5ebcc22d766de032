/*
 * Lays the top list's plans out through PlanCardsRow, handing it the shimmer state, scroll state
 * and click callback unchanged, and fills each card's slot with a rank label.
 */
package top10

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import effect.ShimmerState
import home.sections.CarouselItemResult
import home.sections.CarouselState
import multicolumn.PlanCardsRow
import ui.theme.ThemeMode

/** The top plans, each card marked with its rank when titles are on. */
@Composable
internal fun Top10ListView(
    shimmerState: ShimmerState,
    theme: ThemeMode,
    state: LazyListState,
    top10List: CarouselState.TopXState,
    isTitleEnabled: Boolean,
    onItemClicked: (CarouselItemResult) -> Unit,
) = PlanCardsRow(shimmerState, state, top10List.plans, onItemClicked) { position, modifier ->
    if (isTitleEnabled) {
        // Positions count from zero, so the card at position 0 reads "1". The slot's modifier
        // places the label on the card.
        Text(
            text = "${position + 1}",
            modifier = modifier,
        )
    }
}
