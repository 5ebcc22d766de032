package app.tags

/**
 * Qualifies the coroutine context that network calls run on.
 */
object CoroutineContextTag : NamedValue()
