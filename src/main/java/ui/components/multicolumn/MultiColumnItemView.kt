/*
 * Builds one horizontal list item: a cover image with an overlay icon on the left, and a column of
 * location, title, price and rating on the right. Both parts read the same state object and share
 * one shimmer state, so the whole row shimmers together. The row width comes from the screen
 * width, and a tap anywhere on it calls onClick.
 */
package ui.components.multicolumn

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import location.LocationLabelView
import app.commonui.rating.RatingView
import effect.ShimmerState
import app.ui.state.SummaryPlanDataViewState
import ui.components.multicolumn.MultiColumnTitleView as ItemTitle
import ui.components.multicolumn.PriceView as ItemPrice

@Composable
private fun ContentView(shimmerState: ShimmerState, state: SummaryPlanDataViewState) {
    // The current value is read once here, so the location, title, price and rating in this pass
    // all come from the same item.
    val item = state.stateFlow.value
    Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
        LocationLabelView(
            location = item.locationLabel,
            shimmerState = shimmerState
        )
        ItemTitle(shimmerState, item.title)
        // SpaceBetween pushes the price to the start edge and the rating to the end edge of the
        // full-width row.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            ItemPrice(
                shimmerState = shimmerState,
                price = item.price
            )
            RatingView(
                ratingView = item.rating,
                isShortRating = true
            )
        }
    }

}

@Composable
fun MultiColumnItemView(
    modifier: Modifier = Modifier,
    shimmerState: ShimmerState,
    state: SummaryPlanDataViewState,
    iconView: @Composable (Modifier) -> Unit,
    widthOffset: Dp = 40.dp,
    paddingStart: Dp = 16.dp,
    paddingEnd: Dp = 0.dp,
    paddingTop: Dp = 0.dp,
    paddingBottom: Dp = 0.dp,
    onClick: () -> Unit = {}
) {
    val configuration = LocalConfiguration.current
    // The width is taken from the screen, not the parent. For example, a 360dp screen minus the
    // default 40dp offset gives 320dp, and the default 16dp start padding leaves 304dp for the
    // content.
    val screenWidth = configuration.screenWidthDp.dp
    // remember keeps one interaction source across recompositions, and indication = null means
    // taps show no ripple.
    val interactionSource = remember { MutableInteractionSource() }

    Row(
        modifier = modifier
            .width(screenWidth - widthOffset)
            .height(92.dp)
            .padding(
                paddingStart, paddingTop,
                paddingEnd, paddingBottom,
            ).clickable(
                interactionSource = interactionSource,
                indication = null
            ) {
                onClick()
            },
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {

        // The 92dp image matches the row's fixed height when the default zero vertical padding is
        // used.
        MultiColumnImageView(
            shimmerState = shimmerState,
            image = state.stateFlow.value.coverImage,
            size = 92.dp,
            iconView = iconView
        )

        // With a 304dp content width, the text column gets 304 - 92 - 12 = 200dp.
        ContentView(shimmerState, state)
    }
}
