/*
 * Resolved header label look: its color pair and text style.
 */
package headerlabel.styles

import androidx.compose.ui.text.TextStyle

data class HeaderLabelStyleData (
    val colors : HeaderLabelStyleColors,
    val textStyle : TextStyle
)
