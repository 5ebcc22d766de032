/*
 * Lays out a plan row's price as a horizontal row: an optional caption-style prefix read from
 * string resources, then the amount in body style, spaced 4 dp apart and centred vertically. Only
 * the amount carries the shimmer effect.
 */
package ui.components.multicolumn

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.state.SummaryPlanDataViewState
import effect.ShimmerState
import effect.shimmerEffect
import resources.StringRes
import ui.theme.IgniteTheme

/** A plan row's price, after the "From" prefix when the plan has several prices. */
@Composable
fun PriceView(shimmerState: ShimmerState, price: SummaryPlanDataViewState.Price) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // When shouldShowFromText is false the prefix is left out of the row entirely, not just
        // hidden, so the amount starts at the row's edge.
        if (price.shouldShowFromText) {
            Text(
                text = stringResource(StringRes.pricePrefix),
                color = IgniteTheme.colors.secondaryText,
                style = IgniteTheme.typography.caption,
            )
        }
        // The 52 dp minimum width keeps the shimmer block a visible size even when the amount
        // string is short or empty.
        Text(
            text = price.amount,
            modifier = Modifier.defaultMinSize(minWidth = 52.dp)
                .shimmerEffect(shimmerState, RoundedCornerShape(4.dp)),
            color = IgniteTheme.colors.primaryText,
            style = IgniteTheme.typography.body,
        )
    }
}
