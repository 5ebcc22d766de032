package app.tags

/**
 * Qualifies the title of the "all" category that leads the what-filters.
 */
object FilterStringQualifier : NamedValue()
