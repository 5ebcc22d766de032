/*
 * Adapts an image request into a suspend function of a coroutine scope that returns the
 * ImageResult from a single ImageFetch run.
 */
package imageloader

import android.graphics.Bitmap
import cache.ImageCache
import fetch.ImageFetch
import kotlinx.coroutines.CoroutineScope
import request.ImageRequest
import request.ImageResult

internal class ImageFetchCoroutine(
    private val request: ImageRequest,
    private val imageLoader: ImageLoader,
    private val cache: ImageCache,
    private val listener: ImageListener,
    private val placeholder: Bitmap?,
) : suspend (CoroutineScope) -> ImageResult {

    override suspend fun invoke(scope: CoroutineScope): ImageResult {
        // Whether a placeholder exists goes to ImageFetch only as a boolean; the bitmap itself is
        // not passed.
        return ImageFetch(request, imageLoader.options, 0, request, cache, listener, placeholder != null).fetch(request)
    }
}
