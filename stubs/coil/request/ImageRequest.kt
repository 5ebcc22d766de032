// Stand-in for Coil's ImageRequest (io.coil-kt:coil, an AAR): the data to load and the context it is for.
package coil.request

import android.content.Context

class ImageRequest private constructor(
    val context: Context,
    val data: Any?,
    val placeholder: Int? = null,
    val error: Int? = null,
    val decoderFactory: Any? = null,
    val crossfade: Boolean = false,
) {
    class Builder(private val context: Context) {
        private var data: Any? = null
        private var placeholder: Int? = null
        private var error: Int? = null
        private var decoderFactory: Any? = null
        private var crossfade: Boolean = false

        fun data(data: Any?): Builder = apply { this.data = data }

        /** placeholder(drawableResId), as the app's code calls it. */
        fun j(drawableResId: Int): Builder = apply { placeholder = drawableResId }

        /** error(drawableResId), as the app's code calls it. */
        fun h(drawableResId: Int): Builder = apply { error = drawableResId }

        /** decoderFactory(factory), as the app's code calls it. */
        fun e(factory: Any): Builder = apply { decoderFactory = factory }

        /** crossfade(enable), as the app's code calls it. */
        fun c(enable: Boolean): Builder = apply { crossfade = enable }

        fun build(): ImageRequest = ImageRequest(context, data, placeholder, error, decoderFactory, crossfade)
    }
}
