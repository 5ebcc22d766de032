/*
 * String helpers for query URLs, capitalizing, country flags and names, prefixed text, blank
 * fallbacks and comparing dotted versions. Each is an independent extension and none share state.
 */
package app.support

import java.util.Locale

/**
 * Adds & if the string already has a ?, otherwise ?; param and value are inserted without
 * encoding.
 */
fun String.appendQueryParam(param: String, value: String): String =
    if (contains("?")) {
        "${this}&$param=$value"
    } else "${this}?$param=$value"

fun String.capitalize() = if (isNotEmpty()) {
    buildString {
        // Only the first char is title-cased, using the default locale; the rest stays unchanged.
        this@capitalize[0].let { ch ->
            if (ch.isLowerCase()) append(ch.titlecase(Locale.getDefault())) else append(ch)
        }
        append(this@capitalize.substring(1))
    }
} else this

// Turns the first two letters of a country code into regional indicator symbols
fun String.emoji(): String {
    val upper = this.uppercase(Locale.ROOT)
    // Needs at least two chars or codePointAt throws; 'A' maps to 0x1F1E6 and each later letter to
    // one higher.
    val first = Character.codePointAt(upper, 0) - 'A'.code + 0x1F1E6
    val second = Character.codePointAt(upper, 1) - 'A'.code + 0x1F1E6
    return String(Character.toChars(first)) + String(Character.toChars(second))
}

fun String.fullCountryName(): String {
    return Locale("", this).getDisplayCountry(Locale.getDefault())
}

inline fun String.parsePrefixed(
    prefixSeparator: String,
    prefixSymbol: String,
    onSuccess: (prefix: String, data: String) -> Unit,
    onError: () -> Unit
) {
    // Succeeds only on exactly two parts, so a missing or repeated separator calls onError.
    val parts = this.split(prefixSeparator)
    if (parts.size == 2) {
        val prefixPart = parts[0].trim()
        val dataPart = parts[1].trim()
        if (prefixPart.startsWith(prefixSymbol)) {
            onSuccess(prefixPart.removePrefix(prefixSymbol), dataPart)
        } else {
            onError()
        }
    } else {
        onError()
    }
}

inline fun String.ifBlank(block: () -> String): String {
    return if (isBlankOrEmpty()) block() else this
}

inline fun String?.ifNullOrBlank(block: () -> String): String {
    return if (this.isNullOrBlank()) block() else this
}

fun String.isBlankOrEmpty() = isBlank() || isEmpty()

fun String.isNewerThan(oldVersion: String): Boolean {
    return try {
        val parts1 = oldVersion.split(".")
        val parts2 = split(".")
        val commonLength = parts1.size.coerceAtMost(parts2.size)
        var result: Boolean? = null
        for (i in 0 until commonLength) {
            val v1 = Integer.valueOf(parts1[i])
            val v2 = Integer.valueOf(parts2[i])
            if (v1 < v2) {
                result = true
                break
            } else if (v1 > v2) {
                result = false
                break
            }
        }
        // When all shared parts are equal, the longer version is newer, so 1.2.1 is newer than
        // 1.2; a non-numeric part makes the result false.
        if (result == null && parts1.size != parts2.size) {
            result = parts1.size < parts2.size
        }
        result ?: false
    } catch (e: NumberFormatException) {
        false
    }
}
