/*
 * Returns the first six uppercase letters or digits in a row, or null if there are none; for
 * "7654321" it returns "765432".
 */
package sms.code

import java.util.regex.Pattern

internal class RegexCodeExtractor : CodeExtractor {

    override fun extractCode(message: String): String? {
        val pattern = Pattern
            .compile("[A-Z0-9]{6}")
            .matcher(message)

        return if (pattern.find()) pattern.group() else null
    }

    companion object
}
