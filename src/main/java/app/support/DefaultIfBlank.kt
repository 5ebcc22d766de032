package app.support

/** This string, or [default]'s when it is blank. */
fun String.defaultIfBlank(default: () -> String): String = ifBlank(default)
