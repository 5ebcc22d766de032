/*
 * Walks a commonmark node tree into one SpannableStringBuilder. Text nodes append their literal.
 * Container nodes note the output length before and after visiting their children, then cover that
 * range with an italic, bold, link or hanging-indent span. toSpanned is called after the visit and
 * trims the newlines left by the last block.
 */
package app.markdown2

import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import android.text.style.URLSpan
import org.commonmark.node.AbstractVisitor
import org.commonmark.node.Emphasis
import org.commonmark.node.HardLineBreak
import org.commonmark.node.Link
import org.commonmark.node.ListItem
import org.commonmark.node.OrderedList
import org.commonmark.node.Paragraph
import org.commonmark.node.SoftLineBreak
import org.commonmark.node.StrongEmphasis
import org.commonmark.node.Text
import text.span.HangingIndentSpan
import kotlin.math.roundToInt

/**
 * Output is never cleared, so each document needs a new renderer.
 */
class SpannedMarkdownRenderer(
    textSize: Float,
) : AbstractVisitor() {

    private val output = SpannableStringBuilder()

    // Indent width handed to every list item span.
    private val indentWidth: Int = (textSize * 2.5).roundToInt()

    override fun visit(paragraph: Paragraph) {
        visitChildren(paragraph)
        // Two newlines end every paragraph, and any left at the very end are removed by toSpanned.
        output.append("\n\n")
    }

    override fun visit(listItem: ListItem) {
        // The range is taken around the children, so nested emphasis and links inside the item
        // fall within the item's span.
        val start = output.length
        visitChildren(listItem)
        val end = output.length

        val parent = listItem.parent
        val symbol =
            when (parent) {
                is OrderedList -> {
                    // Each item advances the list's startNumber, so a list starting at 3 labels
                    // its items 3., 4., 5. and the parsed tree is left changed.
                    val start = parent.startNumber
                    parent.startNumber = parent.startNumber + 1
                    "$start."
                }

                else -> "\u2022"
            }

        // With a textSize of 16, indentWidth is 40, and the span also receives the nesting depth
        // and the bullet or number.
        output.setSpan(
            HangingIndentSpan(indentWidth, listDepth(listItem), symbol),
            start,
            end,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
        )
    }

    /**
     * Counts ListItem ancestors: a top-level item gives 0, and an item inside another item gives
     * 1.
     */
    private fun listDepth(listItem: ListItem): Int {
        var depth = 0
        var parent = listItem.parent
        while (parent != null) {
            if (parent is ListItem) {
                depth++
            }
            parent = parent.parent
        }
        return depth
    }

    override fun visit(text: Text) {
        output.append(text.literal)
    }

    override fun visit(emphasis: Emphasis) {
        val start = output.length
        visitChildren(emphasis)
        val end = output.length
        // EXCLUSIVE_EXCLUSIVE keeps text appended later at either edge outside the span.
        output.setSpan(StyleSpan(Typeface.ITALIC), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    override fun visit(strongEmphasis: StrongEmphasis) {
        val start = output.length
        visitChildren(strongEmphasis)
        val end = output.length
        output.setSpan(StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    override fun visit(link: Link) {
        val dest = link.destination
        val start = output.length
        visitChildren(link)
        val end = output.length
        output.setSpan(URLSpan(dest), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    /**
     * Soft breaks are rendered as a newline just like hard breaks.
     */
    override fun visit(softLineBreak: SoftLineBreak) {
        visitChildren(softLineBreak)
        output.append('\n')
    }

    override fun visit(hardLineBreak: HardLineBreak) {
        visitChildren(hardLineBreak)
        output.append('\n')
    }

    fun toSpanned(): Spanned {
        // Trim the trailing new lines.
        return output.trimTrailingNewlines()
    }

    private fun SpannableStringBuilder.trimTrailingNewlines(): SpannableStringBuilder {
        while (this.endsWith('\n')) {
            // Each pass removes one newline, so "a\n\n" becomes "a\n" and then "a".
            this.delete(this.lastIndexOf('\n'), this.length)
        }
        return this
    }

    companion object
}
