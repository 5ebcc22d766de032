package app.tags

/** Names the app's version code in Koin. */
object VersionQualifier : NamedValue()
