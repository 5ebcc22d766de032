/*
 * Supplies the CPF punctuation hooks for SeparatorTransformation: which characters count as
 * separators, and where they are inserted.
 */
package identification

import app.card.SeparatorTransformation

class CpfVisualTransformation : SeparatorTransformation() {
    override fun isSeparator(char: Char): Boolean = char == DOT_SEPARATOR || char == DASH_SEPARATOR

    // Formats the digits as XXX.XXX.XXX-XX.
    override fun removeSeparators(input: CharSequence): CharSequence {
        // A dot goes after the third and sixth characters and a dash after the ninth, so
        // "12345678901" becomes "123.456.789-01". Shorter input gets only the marks it has
        // reached.
        return buildString {
            input.forEachIndexed { index, c ->
                append(c)
                if (index == 2 || index == 5) {
                    append(DOT_SEPARATOR)
                } else if (index == 8) {
                    append(DASH_SEPARATOR)
                }
            }
        }
    }

    companion object {
        private const val DOT_SEPARATOR = '.'
        private const val DASH_SEPARATOR = '-'
    }
}
