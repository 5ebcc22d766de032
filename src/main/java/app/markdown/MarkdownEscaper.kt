package app.markdown

/**
 * Escapes special markdown characters inside dynamic text to ensure
 * they are treated as literal text instead of markdown syntax.
 *
 * Examples:
 *  - "Active: 2"  -> "Active: 2"
 *  - "1. 2"       -> "1\. 2"
 *
 * @param text The text to escape (can be null).
 * @return The escaped text, or null if the input was null.
 */
fun escapeMarkdown(text: String?): String? {
    // Null input short-circuits so callers can pass optional text straight through.
    if (text == null) return null

    // Characters that are considered "special" in Markdown.
    val specialChars = "\\`*_{}[]()#+-.!"

    // The backslash is itself in the set, so an existing backslash is doubled: "a\b" becomes
    // "a\\b".
    return buildString {
        for (char in text) {
            // If the current character is a special markdown character, prepend a backslash.
            if (char in specialChars) {
                // The escape goes before the character, so "#" becomes "\#" and "1." becomes
                // "1\.".
                append('\\')
            }
            // Always append the character itself.
            append(char)
        }
    }
}
