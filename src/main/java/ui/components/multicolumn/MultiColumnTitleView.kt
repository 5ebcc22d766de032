/*
 * Draws a plan row's title as themed text across the row's full width, cut to two lines with an
 * ellipsis, with the shimmer state's effect laid over it in a rounded shape.
 */
package ui.components.multicolumn

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import effect.ShimmerState
import effect.shimmerEffect
import ui.theme.IgniteTheme

/** A plan row's title, at most two lines; the shimmer spans the row while it loads. */
@Composable
fun MultiColumnTitleView(shimmerState: ShimmerState, title: String) {
    // Because fillMaxWidth comes before shimmerEffect, the shimmer's shape takes the full row
    // width rather than the title's own width.
    Text(
        text = title,
        modifier = Modifier.fillMaxWidth().shimmerEffect(shimmerState, RoundedCornerShape(4.dp)),
        color = IgniteTheme.colors.primaryText,
        style = IgniteTheme.typography.title,
        maxLines = 2,
        overflow = TextOverflow.Ellipsis,
    )
}
