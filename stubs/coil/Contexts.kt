// Stand-in for Coil's Context.imageLoader (io.coil-kt:coil, an AAR): the one image loader of the app.
package coil

import android.content.Context

private val singleton = ImageLoader()

val Context.imageLoader: ImageLoader
    get() = singleton
