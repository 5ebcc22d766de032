package image

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.Dp

/** How a remote image is shown: with [crossfade], it fades in once loaded. */
data class ImageOptions(val crossfade: Boolean = false)

/** The image at [url] in the place that [modifier] gives it, fetched by the app's image loader ([AsyncImage]) at about [width] x [height]. */
@Composable
fun RemoteImage(
    modifier: Modifier,
    url: String?,
    options: ImageOptions,
    height: Dp,
    width: Dp,
    contentDescription: String?,
    contentScale: ContentScale,
) {
    Box(modifier) {
        AsyncImage(Modifier, url, width = width, height = height, contentScale = contentScale, contentDescription = contentDescription)
    }
}
