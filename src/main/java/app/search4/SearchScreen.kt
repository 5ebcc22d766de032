/*
 * Formats pill states into a single string prefixed with SearchScreen.
 */
package app.search4

import app.filters.selector.PillState

fun describePills(pills: List<PillState>): String =
    "SearchScreen :: pills=$pills"
