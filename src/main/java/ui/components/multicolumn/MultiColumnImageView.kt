/*
 * Shows a square, cropped, rounded remote image with a shadow and a shimmer effect, and overlays a
 * caller-supplied icon in its top-end corner. The shimmer state chooses both the placeholder
 * passed to the image loader and the shimmer modifier, so the two always follow the same state.
 */
package ui.components.multicolumn

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import designsystem.R
import extensions.coloredShadow
import image.AsyncImage
import image.ImagePlaceholder
import effect.ShimmerState
import effect.shimmerEffect

@Composable
fun MultiColumnImageView(
    shimmerState: ShimmerState,
    size: Dp,
    image: String,
    iconView: @Composable (Modifier) -> Unit,
) {
    // Without a shimmer the image falls back to a static placeholder drawable
    val placeholder = when (shimmerState) {
        // ANIMATE and STILL both use the default placeholder, so while shimmering only the shimmer
        // effect marks the loading image.
        ShimmerState.ANIMATE ->
            ImagePlaceholder()

        ShimmerState.STILL ->
            ImagePlaceholder()

        ShimmerState.NONE ->
            ImagePlaceholder(R.drawable.image_placeholder, R.drawable.image_placeholder, true)
    }
    Box {
        // Modifier order matters: the shadow comes before the clip, so only the later modifiers
        // and the image are cut to the 8dp rounded corners, and the shadow is not. The same size
        // is passed as both the layout width and height and the two loader dimensions.
        AsyncImage(
            Modifier
                .width(size)
                .height(size)
                .coloredShadow(
                    colorResource(R.color.image_shadow),
                    1.0f,
                    8.dp,
                    3.dp,
                    3.dp
                )
                .clip(RoundedCornerShape(size = 8.dp))
                .shimmerEffect(shimmerState),
            image,
            placeholder,
            size,
            size,
            "UpcomingEventImage",
            ContentScale.Crop
        )

        // It is declared after the image inside the Box, so the icon is drawn above it, aligned to
        // the top-end corner.
        iconView(Modifier.align(Alignment.TopEnd))
    }
}
