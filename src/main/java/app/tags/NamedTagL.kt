package app.tags

/**
 * Qualifies the app's main preferences store.
 */
object NamedTagL : NamedValue()
