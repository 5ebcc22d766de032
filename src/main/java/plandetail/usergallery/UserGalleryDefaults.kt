package plandetail.usergallery

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** Sizes of the gallery's items. */
internal object UserGalleryDefaults {
    /** The side of a photo's place while the photos load: a photo's width. */
    val ItemSize = 111.dp
}

/** A gallery photo's frame ([ImageAspectModifier]): its size, shadow, corners and placeholder. */
@Composable
internal fun Modifier.imageAspect(): Modifier = ImageAspectModifier(this)

/** A photo's place while the gallery loads, shown with the photos' placeholder. */
@Composable
internal fun GalleryPlaceholderItem(modifier: Modifier) {
    Box(modifier.imageAspect())
}
