/*
 * Warms the Coil image loader for a list of image URLs. Each URL is rebuilt once per requested
 * size through ImageUrlFactory, and each resulting request is enqueued without waiting for its
 * result.
 */
package effect

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.imageurl.ImageUrlFactory
import coil.imageLoader
import coil.request.ImageRequest

@Composable
fun PreloadImagesEffect(
    state: State<List<String>>,
    context: Context,
    sizes: List<Pair<Dp, Dp>> = listOf(Pair(140.dp, 140.dp), Pair(0.dp, 0.dp)),
    // Resolved from the root scope of the global dependency container
    imageUrlFactory: ImageUrlFactory = rz0.a_2.a().j().d().e(ImageUrlFactory::class, null, null)
) {
    val density = LocalDensity.current

    // Converts each dp pair to whole pixels at the current density, truncating any fraction; at
    // density 2.0 the 140.dp default becomes 280 by 280.
    val sizesInPx = sizes.map {
        with(density) { it.first.toPx().toInt() } to with(density) { it.second.toPx().toInt() }
    }

    // Keyed on the list value, so the loop reruns only when a different list is emitted; requests
    // sent equal URL count times size count.
    LaunchedEffect(state.value) {
        state.value.forEach { url ->
            sizesInPx.forEach { size ->
                val imageUrl = imageUrlFactory.create(url).buildUrl(size.first, size.second)

                val request = ImageRequest.Builder(context)
                    .data(imageUrl)
                    .build()

                context.imageLoader.enqueue(request)
            }
        }
    }
}
