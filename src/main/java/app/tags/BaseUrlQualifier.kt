package app.tags

/** Names the base URL of the app's services in Koin. */
object BaseUrlQualifier : NamedValue()
