package visibility

import android.text.Html

/** Turns a text with HTML markup into the styled text a view shows; no text shows as empty. */
object TextFormatter {
    fun format(text: String?): CharSequence = Html.fromHtml(text.orEmpty(), Html.FROM_HTML_MODE_LEGACY)
}
