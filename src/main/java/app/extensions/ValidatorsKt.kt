package app.extensions

import java.util.regex.Pattern

/**
 * Validate if this string is a valid email.
 */
fun String.isValidEmail(): Boolean = Pattern
    .compile(EMAIL_PATTERN)
    .matcher(this.trim())
    .matches()

/**
 * Validate if this string is not empty
 * with no numbers or special characters
 *
 * exceptions:
 *
 * whitespace
 * apostrophes
 * hyphens for married names & double last names
 * accented letters
 */
fun String.isValidName(): Boolean {
    // IGNORE_CASE lets the a-z range accept capitals; any mix of letters, whitespace, apostrophes
    // and hyphens passes, including a string of only spaces, but an empty string fails because of
    // the +.
    val pattern = Regex(NAME_PATTERN, RegexOption.IGNORE_CASE)
    return pattern.matches(this)
}

fun String.isValidDni(): Boolean {
    // Both forms are nine characters: eight digits plus a letter, or X/Y/Z, seven digits and a
    // letter.
    if (length != 9) return false

    val iniLetter = first().uppercaseChar()
    val dniLetter = last().uppercaseChar()
    return if (dniLetter.isLetter() && iniLetter in charArrayOf('X', 'Y', 'Z')) {
        // A leading X, Y or Z stands for the digit 0, 1 or 2
        val iniLetterToNumber = mapOf('X' to "0", 'Y' to "1", 'Z' to "2")[iniLetter]
        // For "X1234567L" this yields "01234567L", so the first eight characters are again all
        // digits.
        val dniComputableText = iniLetterToNumber + substring(1..8)
        computeValidDniLetter(dniLetter, dniComputableText)
    } else {
        computeValidDniLetter(dniLetter, this)
    }
}

private fun computeValidDniLetter(letter: Char, dniString: String): Boolean {
    // Any non-digit in the first eight characters fails here, before parseInt could throw.
    for (character in dniString.substring(0..7)) {
        if (!character.isDigit()) return false
    }
    // Eight digits stay below Int.MAX_VALUE, and the result is 0..22, always a valid index.
    val modulo = Integer.parseInt(dniString.substring(0..7)) % 23

    val dniArray = charArrayOf(
        'T', 'R', 'W', 'A', 'G', 'M', 'Y', 'F', 'P', 'D',
        'X', 'B', 'N', 'J', 'Z', 'S', 'Q', 'V', 'H', 'L',
        'C', 'K', 'E'
    )
    // Example: 12345678 % 23 = 14, so only 'Z' matches; the letter was uppercased by the caller.
    return letter == dniArray[modulo]
}

private const val NAME_PATTERN = "^[\\s\\u00C0-\\u01FFa-z'\\-]+\$"
private const val EMAIL_PATTERN = "[^@]+@[^@]+"
