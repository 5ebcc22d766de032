// Stand-in for Coil's ImageView.load (io.coil-kt:coil, an AAR): builds the request for this view and
// hands it to the app's image loader; until the loader answers, the view shows the placeholder.
package coil

import android.widget.ImageView
import coil.request.Disposable
import coil.request.ImageRequest

fun ImageView.load(data: Any?, builder: ImageRequest.Builder.() -> Unit = {}): Disposable {
    val request = ImageRequest.Builder(context).data(data).apply(builder).build()
    request.placeholder?.let { if (it != 0) setImageResource(it) }
    context.imageLoader.enqueue(request)
    return Disposable(request)
}
