/*
 * Draws a loading placeholder: a rounded, tinted, padded box holding a vertically centred column
 * of count blank bars, each 16dp high and as wide as the box.
 */
package planview.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import designsystem.R

@Composable
fun ItemSelectorLoaderView(modifier: Modifier = Modifier, count: Int = 1) {
    // The caller's modifier comes first, so any size or margin it sets applies outside the clip,
    // background and inner padding.
    Box(
        modifier =
            modifier.then(
                Modifier
                    .clip(RoundedCornerShape(4.dp))
                    .background(colorResource(R.color.loader_background))
                    .padding(
                        horizontal = 12.dp,
                        vertical = 8.dp,
                    )
            ),
    ) {
        LazyColumn(
            modifier = Modifier.fillMaxHeight(),
            verticalArrangement = Arrangement.Center,
        ) {
            // A count of 0 leaves the box empty; a count of 3 gives three bars stacked with no
            // gap, 48dp in all.
            items(count) {
                // The bars have no content or background of their own; they only reserve space
                // inside the tinted box.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(16.dp)
                )
            }
        }
    }
}
