// Stand-in for Coil's ImageLoader (io.coil-kt:coil, an AAR): an image engine, not rebuilt; a queued
// request is taken and nothing is fetched or cached.
package coil

import coil.request.ImageRequest

class ImageLoader {
    fun enqueue(request: ImageRequest) = Unit
}
