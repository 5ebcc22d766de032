package text.span

import android.graphics.Canvas
import android.graphics.Paint
import android.text.Layout
import android.text.Spanned
import android.text.style.LeadingMarginSpan

/**
 * Leading margin span that reserves a fixed margin on every line and draws a label inside it on
 * the span's first line only.
 */
class HangingIndentSpan(
    private val margin: Int,
    private val indentation: Int,
    private val textWithinMargin: String
) : LeadingMarginSpan {

    /**
     * Returns whether this span starts at [start], so the margin text is drawn only on the first
     * line the span covers.
     */
    private fun isAtLineStart(text: CharSequence, start: Int): Boolean {
        return (text as Spanned).getSpanStart(this) == start
    }

    override fun drawLeadingMargin(
        c: Canvas,
        p: Paint,
        x: Int,
        dir: Int,
        top: Int,
        baseline: Int,
        bottom: Int,
        text: CharSequence,
        start: Int,
        end: Int,
        first: Boolean,
        layout: Layout
    ) {
        if (isAtLineStart(text, start)) {
            // The text ends an eighth of a margin before the margin's edge, moved one margin further per indentation level.
            var margin = this.margin - p.measureText(textWithinMargin) - this.margin / 8
            // Each indentation level shifts the label one margin to the right; with indentation 0
            // it sits in the first margin.
            repeat(indentation) { margin += this.margin.toFloat() }
            c.drawText(textWithinMargin, margin, baseline.toFloat(), p)
        }
    }

    /**
     * The same width is reserved for first and later lines, so wrapped lines stay aligned under
     * the text, not the label.
     */
    override fun getLeadingMargin(first: Boolean): Int {
        return margin
    }
}
