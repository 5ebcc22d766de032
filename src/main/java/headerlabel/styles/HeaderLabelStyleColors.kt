/*
 * Text and background color pair for a header label.
 */
package headerlabel.styles

import androidx.compose.ui.graphics.Color

data class HeaderLabelStyleColors (
    val textColor : Color,
    val bgColor : Color
)
