package hb0

import androidx.annotation.DrawableRes
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle

/** How an alert of one AlertType looks: its colours, its text styles and its icon. */
data class AlertStyle(
    val colors: Colors,
    val textStyles: TextStyles,
    @DrawableRes val defaultIcon: Int,
) {
    data class Colors(val defaultBackground: Color, val accentColor: Color)

    data class TextStyles(val titleColor: Color, val regular: TextStyle, val bold: TextStyle)
}
