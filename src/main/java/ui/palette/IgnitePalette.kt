package ui.palette

import androidx.compose.ui.graphics.Color

/** Named fills of the base palette that components use directly, outside the theme's colour roles. */
object IgnitePalette {
    val soldOutBackground: Color = Grey200
    val primary: Color = Blue500
    val neutralLight: Color = Grey200
    val border: Color = Grey300
}
