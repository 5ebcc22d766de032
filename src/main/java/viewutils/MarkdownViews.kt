/*
 * Parses Markdown with CommonMark and shows the rendered spans in a TextView.
 */
package viewutils

import android.widget.TextView
import app.markdown2.SpannedMarkdownRenderer
import org.commonmark.parser.Parser as MarkdownParser

fun TextView.setMarkdownText(markdown: String) {
    val document = MarkdownParser.builder().build().parse(markdown)
    // Uses the view's current text size, so set that first.
    val renderer = SpannedMarkdownRenderer(textSize)
    document.accept(renderer)
    text = renderer.toSpanned()
}
