/*
 * Values a text cell shows: message text, optional action buttons, and optional integer colors and
 * drawable, all null by default.
 */
package app.textcell

import actionbutton.ActionButton

data class TextCellState(
    val messageText: String = "",
    val actions: List<ActionButton>? = null,
    val textColor: Int? = null,
    val backgroundColor: Int? = null,
    val backgroundDrawable: Int? = null,
    val actionColor: Int? = null,
    val actionTextColor: Int? = null
)
