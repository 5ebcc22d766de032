package colors

import androidx.compose.ui.graphics.Color
import ui.palette.Grey900
import ui.palette.White

/** The two text colours of a selectable card: dark on an idle card, light on a filled one. */
object IgniteColors {
    val dark: Color = Grey900
    val light: Color = White
}
