/*
 * Formats expiry input by treating spaces and slashes as separators and inserting " / " after the
 * first two characters, so "1225" becomes "12 / 25".
 */
package dallanor.views

import app.card.SeparatorTransformation

internal class ExpDateFormatter : SeparatorTransformation()  {

    override fun isSeparator(char: Char): Boolean {
        return " / ".contains(char)
    }

    override fun removeSeparators(input: CharSequence): CharSequence {

        val text = input.iterator()
            .asSequence()
            .foldIndexed(StringBuilder()) { index, sb, char ->
            // Adds the separator after the second character
                sb.append(char)
                // Only index 1 adds the separator, so a single character such as "1" is left
                // unchanged.
                if (index == 1) {
                    sb.append(" / ")
                }

                sb
            }

        return text.toString()
    }

    companion object
}
