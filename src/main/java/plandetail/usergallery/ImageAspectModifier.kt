/*
 * Gives a gallery image tile its shared look as a composable function from Modifier to Modifier,
 * applied on top of whatever modifier the caller passes in.
 */
package plandetail.usergallery

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import designsystem.R
import effect.ShimmerState as PlaceholderState
import effect.shimmerEffect as placeholder

// Sizing, shadow, shape and placeholder styling for gallery images
internal object ImageAspectModifier : @Composable (Modifier) -> Modifier {

    @Composable
    override fun invoke(modifier: Modifier): Modifier {
        // Order matters here: the padding leaves 4 dp below the shadowed 111 by 167 dp tile, and
        // clip comes before background and placeholder so both stay inside the 8 dp rounded
        // corners.
        return modifier
            .padding(bottom = 4.dp)
            .shadow(elevation = 2.dp, shape = RoundedCornerShape(8.dp))
            .size(111.dp, 167.dp)
            .clip(RoundedCornerShape(8.dp))
            .background(colorResource(R.color.gallery_image_background))
            .placeholder(PlaceholderState.ANIMATE, color = colorResource(R.color.gallery_image_placeholder))
    }
}
