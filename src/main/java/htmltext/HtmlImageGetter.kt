package htmltext

import android.graphics.drawable.Drawable
import android.text.Html
import android.widget.TextView

/**
 * The image getter of an HTML text shown in [textView]. No image loader is in the build, so an
 * `<img>` of the text gets no drawable and Android's HTML parser shows its own placeholder.
 */
class HtmlImageGetter(
    private val textView: TextView,
    private val baseUrl: String?,
    private val matchParentWidth: Boolean,
) : Html.ImageGetter {
    override fun getDrawable(source: String?): Drawable? = null
}
