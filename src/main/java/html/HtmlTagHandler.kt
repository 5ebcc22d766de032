package html

import android.text.Editable
import android.text.Html
import android.widget.TextView
import org.xml.sax.XMLReader

/**
 * Handles the tags that Android's HTML parser leaves to a handler for [textView]'s text: when the
 * document's body closes, the blank lines that its last paragraph leaves are dropped if
 * [removeTrailingWhiteSpace] asks for it. No tag here draws a table, so [tableLinkListener] is
 * never called.
 */
class HtmlTagHandler(
    private val textView: TextView,
    private val tableLinkListener: Any?,
    private val removeTrailingWhiteSpace: Boolean,
) : Html.TagHandler {

    override fun handleTag(opening: Boolean, tag: String, output: Editable, xmlReader: XMLReader) {
        if (!opening && removeTrailingWhiteSpace && tag.equals("body", ignoreCase = true)) {
            while (output.isNotEmpty() && output.last().isWhitespace()) output.delete(output.length - 1, output.length)
        }
    }
}
