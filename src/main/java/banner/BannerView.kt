/*
 * Draws a one-line banner as a rounded, colored row holding an icon, an 8dp gap and a title text.
 * The colors, icon and paddings come from a BannerViewUIConfig, whose default reads the banner
 * background color resource and keeps the other defaults.
 */
package banner

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import user.R
import ui.theme.IgniteTheme

@Composable
fun BannerView(
    modifier: Modifier = Modifier,
    theme: IgniteTheme = IgniteTheme,
    title: String? = null,
    horizontalArrangement: Arrangement.Horizontal = Arrangement.Start,
    config: BannerViewUIConfig = BannerViewUIConfig(
        backgroundRes = colorResource(R.color.banner_background)
    ),
) {
    // Background is applied before padding, so the padding lies inside the rounded colored area;
    // swapping the two would leave an uncolored margin around it.
    Row(
        modifier = modifier
            .background(
                color = config.backgroundRes,
                shape = RoundedCornerShape(8.dp)
            )
            .padding(
                vertical = config.rowVerticalPadding,
                horizontal = config.rowHorizontalPadding
            ),
        horizontalArrangement = horizontalArrangement,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Color.Unspecified leaves the vector drawn in its own colors instead of tinting it.
        Icon(
            imageVector = ImageVector.vectorResource(id = config.iconRes),
            contentDescription = "icon",
            tint = Color.Unspecified
        )
        Spacer(modifier = Modifier.width(8.dp))
        // A null title renders as empty text, so the icon and spacer still show.
        Text(
            text = title ?: "",
            style = theme.typography.body
        )
    }
}
