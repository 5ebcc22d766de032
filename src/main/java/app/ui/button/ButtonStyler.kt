/*
 * Maps a ButtonTheme.ButtonStyle to the Material outlined-button colours and the text style a
 * button draws with, read from IgniteTheme during composition.
 */
package app.ui.button

import androidx.compose.material.ButtonColors
import androidx.compose.material.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import ui.theme.IgniteTheme

/** The colours and text style of a button in each [ButtonTheme.ButtonStyle], from the app's theme. */
object ButtonStyler {

    /**
     * Pairs both values so a caller gets them from one getStyle call.
     */
    class Style(val colors: ButtonColors, val textStyle: TextStyle)

    @Composable
    fun getStyle(style: ButtonTheme.ButtonStyle): Style = when (style) {
        /**
         * As the only enum entry, DEFAULT makes the when exhaustive; any new style needs its own
         * branch here.
         */
        ButtonTheme.ButtonStyle.DEFAULT -> Style(
            colors = ButtonDefaults.outlinedButtonColors(
                backgroundColor = IgniteTheme.colors.buttonBackground,
                contentColor = IgniteTheme.colors.buttonText,
                disabledContentColor = IgniteTheme.colors.textDisabled,
            ),
            textStyle = IgniteTheme.typography.bodyBaseBold,
        )
    }
}
