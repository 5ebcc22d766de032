/*
 * Renders a rounded search-encouragement card: a title across the top, then a row that splits its
 * width between a text column and an illustration. The text column stacks a subtitle, spacers and
 * a small outlined pill button. One `onClick` callback is wired to both the whole card and the
 * button, so either tap runs the same action.
 */
package feed.ui.compose

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import feed.R
import ui.theme.IgniteTheme

/**
 * A full-width outlined pill button. Its fixed 32dp height minus 6dp top and bottom content
 * padding leaves 20dp for the label.
 */
@Composable
private fun CTA(onClick: () -> Unit = {}) =
    Button(
        onClick = onClick,
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = 16.dp)
            .defaultMinSize(minWidth = 1.dp, minHeight = 1.dp)
            .height(32.dp),
        shape = RoundedCornerShape(64.dp),
        border = BorderStroke(2.dp, IgniteTheme.colors.border),
        colors = ButtonDefaults.buttonColors(
            backgroundColor = IgniteTheme.colors.background,
            contentColor = IgniteTheme.colors.content
        ),
        contentPadding = PaddingValues(
            start = 12.dp,
            top = 6.dp,
            end = 12.dp,
            bottom = 6.dp
        )
    ) {
        // The label uses the secondary text color and the label style, not the button's
        // `contentColor`.
        Text(
            text = stringResource(R.string.encourage_search_subtitle),
            color = IgniteTheme.colors.textSecondary,
            style = IgniteTheme.typography.label
        )
    }

/**
 * Only the card background reads the `theme` parameter; every text style and the button colors
 * read `IgniteTheme` directly. Because padding comes before `clip` and `clickable`, the 16dp side
 * margins sit outside the rounded, tappable area.
 */
@Composable
fun EncourageToSearchBannerView(
    theme: IgniteTheme = IgniteTheme,
    onClick: () -> Unit = {}
) = Box(
    modifier = Modifier.padding(horizontal = 16.dp)
        .clip(RoundedCornerShape(6.dp))
        .background(theme.colors.background)
        .clickable { onClick() }
) {
    Column(
        modifier = Modifier.fillMaxHeight()
            .padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The title spans the full width and is cut to two lines with an ellipsis, so long
        // translations cannot push the row down without limit.
        Text(
            text = stringResource(R.string.encourage_search_title),
            modifier = Modifier.fillMaxWidth().padding(top = 16.dp),
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            style = IgniteTheme.typography.title
        )
        // Space is shared by weight. In a 300dp row the text column gets 200dp, which includes its
        // 16dp end padding, and the image gets 100dp.
        Row(
            modifier = Modifier.fillMaxHeight(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            Column(
                modifier = Modifier.weight(2f).padding(end = 16.dp)
            ) {
                Spacer(
                    Modifier.height(4.dp)
                )
                androidx.compose.material.Text(
                    text = stringResource(R.string.encourage_search_subtitle),
                    color = IgniteTheme.colors.textSecondary,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    style = IgniteTheme.typography.body
                )
                Spacer(
                    Modifier.height(12.dp)
                )
                // The button receives the same callback as the card. Its own 16dp bottom padding
                // supplies the card's bottom margin.
                CTA(onClick)
            }
            // Aligning to the bottom keeps the illustration on the card's lower edge when the text
            // column is taller than the image.
            Image(
                imageVector = ImageVector.vectorResource(R.drawable.encourage_search_image),
                contentDescription = "encourage feed bottom",
                modifier = Modifier.weight(1f).align(Alignment.Bottom)
            )
        }
    }
}
