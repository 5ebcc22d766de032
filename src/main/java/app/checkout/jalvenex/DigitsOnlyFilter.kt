package app.checkout.jalvenex

import android.text.InputFilter
import android.text.Spanned
import java.util.regex.Pattern

internal class DigitsOnlyFilter(private val builder: StringBuilder) : InputFilter {
    private val mAllowed: Pattern = Pattern.compile("[0-9]")

    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, destStart: Int, destEnd: Int): CharSequence {
        // The shared builder is reset on each call, so the returned string holds only the digits
        // of this source.
        builder.setLength(0)
        // Only start to end of the source is scanned, and the result replaces that range.
        source.subSequence(start, end).forEach { c ->
            if (mAllowed.matcher(c.toString()).matches()) {
                builder.append(c)
            }
        }
        return builder.toString()
    }

    companion object {
        /** A filter whose builder starts with room for [capacity] digits. */
        fun create(capacity: Int): DigitsOnlyFilter = DigitsOnlyFilter(StringBuilder(capacity))
    }
}
