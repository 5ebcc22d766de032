package app.ui.image

import android.widget.ImageView
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.viewinterop.AndroidView
import component.AppComponent

/**
 * The image at [url], fetched by the app's image loader into an image view; a crop scale fills the
 * block, any other fits the whole image in it.
 */
@Composable
fun ImageBlock(
    url: String,
    contentScale: ContentScale = ContentScale.Fit,
    modifier: Modifier = Modifier,
    contentDescription: String? = null,
) {
    AndroidView(factory = { ImageView(it) }, modifier = modifier, update = { view ->
        view.contentDescription = contentDescription
        view.scaleType = if (contentScale == ContentScale.Crop) ImageView.ScaleType.CENTER_CROP else ImageView.ScaleType.FIT_CENTER
        // Fetched once per URL, not again on each recomposition.
        if (view.tag != url) {
            view.tag = url
            AppComponent.get().provideImageLoader().load(url, view)
        }
    })
}
