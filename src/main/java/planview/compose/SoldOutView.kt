/*
 * Shows the sold-out label as a small pill: the text is clipped to corners rounded by 4 dp, filled
 * with the sold-out background and padded inside.
 */
package planview.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.common.actions.StringResources
import ui.palette.IgnitePalette
import ui.theme.IgniteTheme

@Composable
internal fun SoldOutView(modifier: Modifier = Modifier) {
    // The modifier order matters. Clipping before the background keeps the fill inside the rounded
    // shape, and padding after the background widens the fill around the text.
    Text(
        text = stringResource(id = StringResources.plan_ticketpicker_soldout),
        modifier = modifier
            .clip(RoundedCornerShape(4.dp))
            .background(IgnitePalette.soldOutBackground)
            .padding(horizontal = 8.dp, vertical = 2.dp),
        color = IgniteTheme.colors.soldOutText,
        style = IgniteTheme.typography.labelSmall,
    )
}
