package app.tags

/** Names the coroutine context for blocking I/O in Koin. */
object IoContextQualifier : NamedValue()
