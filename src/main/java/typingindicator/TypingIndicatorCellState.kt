/*
 * Holds the typing indicator's background color, where null keeps the drawable's own color.
 */
package typingindicator

import androidx.annotation.ColorInt

data class TypingIndicatorCellState(
    @ColorInt
    val backgroundColor: Int? = null
)
