/*
 * Draws a full-width bordered card for empty search results. A banner image sits beside a column
 * holding a title and a message. Colors and typography come from the theme.
 */
package search.empty

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import search.R
import ui.theme.IgniteTheme

@Composable
fun NoResultsBannerView() {
    // Padding before the border keeps the card 16dp from the screen edges. Padding after the
    // border spaces the content inside it by 16dp at the sides and 24dp at the top and bottom.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .border(
                width = 1.dp,
                color = IgniteTheme.colors.border,
                shape = RoundedCornerShape(8.dp)
            )
            .padding(horizontal = 16.dp, vertical = 24.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The image and the text column sit 16dp apart and are centered vertically in the row.
        Image(
            painter = painterResource(id = R.drawable.no_results_banner),
            contentDescription = "no results banner image"
        )
        // The title and message stack 8dp apart, aligned to the start edge.
        Column(
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = stringResource(id = R.string.no_results_title),
                color = IgniteTheme.colors.textPrimary,
                style = IgniteTheme.typography.headline
            )
            // The secondary color and body style set the message apart from the primary-colored
            // headline.
            Text(
                text = stringResource(id = R.string.no_results_message),
                color = IgniteTheme.colors.textSecondary,
                style = IgniteTheme.typography.body
            )
        }
    }
}
