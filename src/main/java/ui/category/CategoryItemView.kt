/*
 * Draws a category as a full-width row that holds a 40 dp rounded square and the category title.
 * shimmerEffect is applied to both with the given state, which is ShimmerState.NONE by default.
 * Taps anywhere on the row call onClick, which does nothing by default.
 */
package ui.category

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.search.filters.CategoryUI
import effect.ShimmerState
import effect.shimmerEffect
import ui.theme.IgniteTheme

/** One category row: its image slot and title; the whole row is the touch target. */
@Composable
fun CategoryItemView(
    modifier: Modifier = Modifier,
    shimmerState: ShimmerState = ShimmerState.NONE,
    category: CategoryUI,
    onClick: () -> Unit = {},
) {
    // clickable comes before padding, so the 8 dp vertical padding lies inside the touch area. The
    // 12 dp spacing separates the square from the title.
    Row(
        modifier = modifier.fillMaxWidth().clickable(onClick = onClick).padding(vertical = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The same 8 dp corner shape is given to the background and to the shimmer, so the shimmer
        // overlay matches the square's outline.
        Box(
            Modifier.size(40.dp)
                .background(IgniteTheme.colors.surface, RoundedCornerShape(8.dp))
                .shimmerEffect(shimmerState, RoundedCornerShape(8.dp))
        )
        // The title uses the theme's body style and primary text colour. Its shimmer is given no
        // shape argument, unlike the square's.
        Text(
            text = category.title,
            modifier = Modifier.shimmerEffect(shimmerState),
            style = IgniteTheme.typography.body,
            color = IgniteTheme.colors.textPrimary,
        )
    }
}
