/*
 * Section header that defaults to the simple text layout; the adapter's setItems places its items
 * directly after it.
 */
package app.upo.input

import app.threeds.LayoutIds

/**
 * Represents a section header with its items.
 */
data class TextListItem(
    override val title: String,
    override val layoutId: Int = LayoutIds.simpleText,
    val items: List<CardItem>
) : ListItem {
    override fun toString(): String {
        return "CheckoutMethodsSection(title=$title, layoutId=$layoutId, items=$items)"
    }
}
