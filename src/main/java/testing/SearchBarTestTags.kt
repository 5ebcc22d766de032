package testing

/** Test tags of the search bar's parts. */
object SearchBarTestTags {
    const val input = "SearchBarInput"
}
