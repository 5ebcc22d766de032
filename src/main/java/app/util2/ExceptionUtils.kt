package app.util2

/**
 * A null receiver yields a fixed placeholder; otherwise the exception's localized message is
 * returned.
 */
fun Exception?.describeException(): String = when (this) {
    null -> "Unknown Exception"
    else -> this.localizedMessage
}
