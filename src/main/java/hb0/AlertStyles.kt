/*
 * Maps each AlertType to its AlertStyle, building a new style from palette colours on every call.
 * The title takes the accent colour, and all types share one regular and one bold 14sp text style.
 */
package hb0

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.jalverex.fever.R
import ui.palette.Blue100
import ui.palette.Blue700
import ui.palette.Green100
import ui.palette.Green700
import ui.palette.Orange100
import ui.palette.Orange700
import ui.palette.Purple100
import ui.palette.Purple700
import ui.palette.Red100
import ui.palette.Red600
import ui.palette.White

/** The style of each AlertType: a light background with a dark accent of the same hue. */
object AlertStyles {

    private val regular = TextStyle(fontSize = 14.sp, lineHeight = 20.sp)
    /**
     * Bold differs from regular only in weight, so both keep the 14sp size and 20sp line height.
     */
    private val bold = regular.copy(fontWeight = FontWeight.Bold)

    private fun style(background: Color, accent: Color, icon: Int) = AlertStyle(
        colors = AlertStyle.Colors(defaultBackground = background, accentColor = accent),
        textStyles = AlertStyle.TextStyles(titleColor = accent, regular = regular, bold = bold),
        defaultIcon = icon,
    )

    /**
     * The when covers every AlertType with no else branch, so a new type does not compile until it
     * is given a style here.
     */
    fun styleFor(type: AlertType): AlertStyle = when (type) {
        AlertType.DEFAULT -> style(Blue100, Blue700, R.drawable.ic_alert_info)
        AlertType.ALARM -> style(Purple100, Purple700, R.drawable.ic_alert_alarm)
        AlertType.WARNING -> style(Orange100, Orange700, R.drawable.ic_alert_warning)
        AlertType.ERROR -> style(Red100, Red600, R.drawable.ic_alert_error)
        // The contrast error inverts the error colours for alerts shown on dark backgrounds.
        AlertType.ERROR_CONTRAST -> style(Red600, White, R.drawable.ic_alert_error)
        AlertType.SUCCEED -> style(Green100, Green700, R.drawable.ic_alert_success)
    }
}
