package image

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.Dp

/**
 * How a remote image is shown: with [crossfade], it fades in once loaded; [placeholder] shows while
 * it loads and [error] when it can't be had (0 for none); [transformation] is how it is changed first.
 */
data class ImageOptions(
    val crossfade: Boolean = false,
    @androidx.annotation.DrawableRes val placeholder: Int = 0,
    @androidx.annotation.DrawableRes val error: Int = 0,
    val transformation: imaging.ImageTransformation = imaging.ImageTransformation.Default(),
)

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
        AsyncImage(
            Modifier, url,
            defaultImage = ImagePlaceholder(options.placeholder, options.error, enabled = options.placeholder != 0 || options.error != 0),
            width = width, height = height, contentScale = contentScale, contentDescription = contentDescription,
        )
    }
}
