/*
 * Masks a string of Brazilian phone digits for display by adding parentheses, a space and a
 * hyphen, through two SeparatorTransformation overrides.
 */
package payment.phone

import app.card.SeparatorTransformation

class BrPhoneMaskFormatter : SeparatorTransformation() {

    override fun isSeparator(c: Char): Boolean = c in separators

    /**
     * Example: 11987654321 gives (11) 98765-4321, and 1134567890 gives (11) 3456-7890.
     */
    override fun removeSeparators(input: CharSequence): CharSequence = buildString {
        input.forEachIndexed { index, it ->
            when (index) {
                0 -> append('(')
            }
            append(it)
            when (index) {
                1 -> append(") ")
                5 -> if(!input.isMobilePrefix()) append('-')
                6 -> if(input.isMobilePrefix()) append('-')
            }
        }
    }

    /**
     * Needs more than ten characters, so a '9' third digit in a shorter input still gets the
     * 10-digit hyphen position.
     */
    private fun CharSequence.isMobilePrefix(): Boolean = length > 10 && this[2] == '9'

    companion object {
        private val separators = listOf('(', ')', ' ', '-')
    }
}
