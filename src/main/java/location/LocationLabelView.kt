/*
 * Draws a location label as one row that can shimmer while loading: an optional 12dp icon and a
 * single-line title, both in the theme's secondary text colour.
 */
package location

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.ui.state.LocationLabelUI
import colors.AppColors
import effect.ShimmerState
import effect.shimmerEffect
import ui.theme.IgniteTheme

/** A plan card's location line: the city or venue icon and its name; nothing when it is hidden. */
@Composable
fun LocationLabelView(
    modifier: Modifier = Modifier,
    shimmerState: ShimmerState,
    shimmerColor: Color = AppColors.darkShimmer,
    location: LocationLabelUI,
) {
    // Returning before the Row means a hidden label takes no space and shows no shimmer, since the
    // shimmer modifier sits on the Row.
    if (location.isHidden) return
    // The shimmer covers the whole row as a 4dp rounded rectangle, hiding both the icon and the
    // text.
    Row(
        modifier = modifier.shimmerEffect(shimmerState, RoundedCornerShape(4.dp), shimmerColor),
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // A resource of 0 means there is no icon, and the title then starts the row with no
        // leading gap.
        if (location.iconResource != 0) {
            // The null content description leaves the title as the only text read aloud.
            Icon(
                painter = painterResource(location.iconResource),
                contentDescription = null,
                modifier = Modifier.size(12.dp),
                tint = IgniteTheme.colors.secondaryText,
            )
        }
        // Kept to one ellipsized line, so a long name never makes the row taller.
        Text(
            text = location.title,
            color = IgniteTheme.colors.secondaryText,
            style = IgniteTheme.typography.caption,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )
    }
}
