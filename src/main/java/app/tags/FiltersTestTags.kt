package app.tags

/** Test tags of the filters sheet. */
object FiltersTestTags {
    const val filtersList = "filtersList"
}
