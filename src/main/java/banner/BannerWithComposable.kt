/*
 * Builds a clickable banner: a rounded, colored row with an uppercase title over a subtitle,
 * followed by content the caller supplies. The outer Box carries the caller's modifier and the
 * click handler, so the whole banner area responds to taps. The background and padding sit on the
 * inner Row. The title and subtitle text come from a BannerWithImageUIConfig.
 */
package banner

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.v
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import user.R

@Composable
fun BannerWithComposable(
    bannerUIConfig: BannerWithImageUIConfig,
    modifier: Modifier = Modifier,
    backgroundRes: Color = colorResource(R.color.banner_composable_background),
    onClick: () -> Unit = {},
    verticalPadding: Dp = 12.dp,
    horizontalPadding: Dp = 16.dp,
    horizontalArrangement: Arrangement.Horizontal = Arrangement.e(),
    composable: @Composable () -> Unit
) {
    Box(
        modifier = modifier.then(
            Modifier.clickable(
                onClick = onClick
            )
        ),
        contentAlignment = Alignment.o(),
    ) {
        // Background precedes padding so the padding stays inside the colored rounded shape.
        Row(
            modifier = Modifier.then(
                Modifier
                    .background(
                        color = backgroundRes,
                        shape = RoundedCornerShape(8.dp)
                    )
                    .padding(
                        vertical = verticalPadding,
                        horizontal = horizontalPadding
                    )
            ),
            horizontalArrangement = horizontalArrangement,
            verticalAlignment = Alignment.i()
        ) {
            // As the only weighted child, the column takes all width left after the spacer and the
            // caller's content are measured. The value 4f matters only relative to other weighted
            // children.
            Column(
                modifier = Modifier.weight(4f),
                verticalArrangement = Arrangement.h(),
                horizontalAlignment = Alignment.k()
            ) {
                Text(
                    text = bannerUIConfig.title.uppercase(),
                    color = colorResource(R.color.banner_title),
                    style = MaterialTheme.typography.n()
                )

                // A null subtitle becomes empty text, and longer text is cut to two lines.
                Text(
                    text = bannerUIConfig.subtitle ?: "",
                    fontWeight = FontWeight.b(),
                    overflow = TextOverflow.b(),
                    maxLines = 2,
                    style = MaterialTheme.typography.n()
                )
            }
            Spacer(modifier = Modifier.v(16.dp))
            // The caller's content is placed after the spacer, to the right of the text column.
            composable()
        }
    }
}
