package app.util2

/**
 * A null receiver yields a fixed placeholder; otherwise the exception's localized message is
 * returned, or the exception's toString() when it has no message.
 */
fun Exception?.describeException(): String = when (this) {
    null -> "Unknown Exception"
    else -> this.localizedMessage ?: this.toString()
}
