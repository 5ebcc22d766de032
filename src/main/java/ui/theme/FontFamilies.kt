/*
 * Builds the app's font family from two font resources: bold weight maps to the bold face, and
 * normal weight maps to the light face in both upright and italic styles.
 */
package ui.theme

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import resources.R

val fontFamily: FontFamily = run {
    val sansLight = R.font.sans_light
    val sansBold = R.font.sans_bold
    FontFamily(
        Font(resId = sansBold, FontWeight.Bold),
        Font(resId = sansLight, FontWeight.Normal),
        Font(resId = sansLight, FontWeight.Normal, FontStyle.Italic)
    )
}
