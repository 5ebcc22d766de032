/*
 * Renders a full-width tappable banner with a tinted leading icon, a themed title above a
 * description (both read from string resources) and a tinted trailing arrow. Taps anywhere on the
 * row go to onClick, which defaults to a no-op, so the banner can be shown without a handler.
 */
package planview.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import sv.R
import ui.theme.IgniteTheme as AppTheme

/**
 * Share Plan Banner Composable Function.
 *
 * This composable displays a clickable row with a gift icon, a title and a description,
 * and a trailing arrow icon.
 */
@Composable
fun SharePlanBannerView(onClick: () -> Unit = {}) {
    // The text column has weight(1f), so it takes all the width left after the two 16 dp icons and
    // their 16 dp edge paddings, and the arrow stays at the end. The clickable modifier sits on
    // the Row, so a tap on the icons also calls onClick. Vertical centering lines the small icons
    // up with the middle of the two-line text block.
    Row(
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
    ) {
        // Leading gift icon
        Image(
            painter = painterResource(R.drawable.ic_gift),
            contentDescription = "gift icon",
            modifier = Modifier
                .padding(start = 16.dp)
                .size(16.dp, 16.dp),
            colorFilter = ColorFilter.tint(colorResource(R.color.icon_tint))
        )

        // Text content Column with padding
        Column(
            modifier = Modifier
                .padding(horizontal = 20.dp, vertical = 16.dp)
                .weight(1f)
        ) {
            // Title
            Text(
                text = stringResource(R.string.share_plan_banner_title),
                style = AppTheme.typography.title,
                color = AppTheme.colors.textPrimary
            )
            // Description
            Text(
                text = stringResource(R.string.share_plan_banner_description),
                style = AppTheme.typography.body,
                color = AppTheme.colors.textSecondary
            )
        }

        // Trailing arrow icon
        Image(
            painter = painterResource(R.drawable.ic_arrow),
            contentDescription = "arrow icon",
            modifier = Modifier
                .padding(end = 16.dp)
                .size(16.dp, 16.dp),
            colorFilter = ColorFilter.tint(colorResource(R.color.icon_tint))
        )

    }
}
