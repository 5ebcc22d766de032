package image

import android.widget.ImageView
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.viewinterop.AndroidView
import component.AppComponent

/**
 * The image at [imageUrl], fetched by the app's image loader at about [width] x [height]; the
 * placeholder shows until it arrives, and the error image when there is no URL; [contentDescription] is read out for it.
 */
@Composable
fun AsyncImage(
    modifier: Modifier,
    imageUrl: String?,
    defaultImage: ImagePlaceholder = ImagePlaceholder(),
    width: Dp,
    height: Dp,
    tag: String = "",
    contentScale: ContentScale,
    contentDescription: String? = null,
) {
    val widthPx = with(LocalDensity.current) { width.roundToPx() }
    val heightPx = with(LocalDensity.current) { height.roundToPx() }
    AndroidView(factory = { ImageView(it).apply { this.tag = Unit } }, modifier = modifier.testTag(tag), update = { view ->
        view.contentDescription = contentDescription
        view.scaleType = if (contentScale == ContentScale.Crop) ImageView.ScaleType.CENTER_CROP else ImageView.ScaleType.FIT_CENTER
        // Fetched once per URL, not again on each recomposition.
        if (view.tag != imageUrl) {
            view.tag = imageUrl
            if (imageUrl.isNullOrBlank() && defaultImage.enabled && defaultImage.error != 0) {
                view.setImageResource(defaultImage.error)
            } else {
                AppComponent.get().provideImageLoader().load(
                    imageUrl, view, widthPx, heightPx,
                    placeholderResId = if (defaultImage.enabled) defaultImage.placeholder else 0,
                )
            }
        }
    })
}
