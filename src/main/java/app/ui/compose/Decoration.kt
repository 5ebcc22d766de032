package app.ui.compose

import androidx.compose.ui.unit.Dp

/**
 * Decoration styles of an input field.
 *
 *  - [Underline]: a line under the field.
 *  - [RoundedCorner]: an outline with the given corner size and border width.
 */
sealed interface Decoration {
    /**
     * A data object gives a stable equals and toString, so Underline compares equal wherever it is
     * used.
     */
    data object Underline : Decoration

    /**
     * As a data class, two RoundedCorner values with the same size and borderWidth are equal.
     */
    data class RoundedCorner(
        val size: Dp,
        val borderWidth: Dp,
    ) : Decoration
}
