/*
 * Pairs a search section and one of its items with the item's position and the section's item
 * count, tagged as Success or Error. Both subclasses carry the same fields, so only the subtype
 * tells them apart.
 */
package app.city2

import app.search.ui2.SearchItem
import app.search.ui2.SearchSection

sealed class SectionItemResult(
    open val section: SearchSection,
    open val item: SearchItem,
    open val position: Int,
    open val itemCount: Int,
) {
    data class Success(
        override val section: SearchSection,
        override val item: SearchItem,
        override val position: Int,
        override val itemCount: Int,
    ) : SectionItemResult(section, item, position, itemCount)
    data class Error(
        override val section: SearchSection,
        override val item: SearchItem,
        override val position: Int,
        override val itemCount: Int,
    ) : SectionItemResult(section, item, position, itemCount)
}
