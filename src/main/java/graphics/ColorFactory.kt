package graphics

import androidx.compose.ui.graphics.Color

/**
 * Makes Compose colours from the ARGB values the palettes write as Long literals.
 */
object ColorFactory {
    fun create(argb: Long): Color = Color(argb)
}
