package app.tags

/** Names the app's version name in Koin. */
object VersionNameQualifier : NamedValue()
