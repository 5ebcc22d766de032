/*
 * Defines the app's type scale as constructor parameters whose defaults all derive from one base
 * style. It then exposes many other names that resolve to those same styles.
 * IgniteTheme.typography reads an instance from a composition local. Among the aliases and style
 * functions, only smallItalic adds styling of its own.
 */
package ui.theme

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * Each default is a copy of baseStyle, so passing a different baseStyle changes every default that
 * is not passed in. Sizes step down from 48sp for display to 10sp for the micro styles. The
 * Regular variants set no weight and keep baseStyle's weight.
 */
class IgniteTypography(
    val baseStyle: TextStyle = TextStyle(
        fontFamily = fontFamily
    ),
    val display: TextStyle = baseStyle.copy(
        fontWeight = FontWeight.Bold,
        fontSize = 48.sp,
        lineHeight = 56.sp
    ),
    val h1: TextStyle = baseStyle.copy(
        fontWeight = FontWeight.Bold,
        fontSize = 28.sp,
        lineHeight = 32.sp
    ),
    val h2: TextStyle = baseStyle.copy(
        fontWeight = FontWeight.Bold,
        fontSize = 24.sp,
        lineHeight = 28.sp
    ),
    val h3: TextStyle = baseStyle.copy(
        fontWeight = FontWeight.Bold,
        fontSize = 20.sp,
        lineHeight = 24.sp
    ),
    val h4: TextStyle = baseStyle.copy(
        fontWeight = FontWeight.Bold,
        fontSize = 18.sp,
        lineHeight = 28.sp
    ),
    val leadBase: TextStyle = baseStyle.copy(
        fontWeight = FontWeight.Bold,
        fontSize = 16.sp,
        lineHeight = 24.sp
    ),
    val leadSm: TextStyle = baseStyle.copy(
        fontWeight = FontWeight.Bold,
        fontSize = 14.sp,
        lineHeight = 20.sp
    ),
    val bodyBaseBold: TextStyle = baseStyle.copy(
        fontWeight = FontWeight.Bold,
        fontSize = 16.sp,
        lineHeight = 24.sp
    ),
    val bodyBaseRegular: TextStyle = baseStyle.copy(
        fontSize = 16.sp,
        lineHeight = 24.sp
    ),
    val bodySmBold: TextStyle = baseStyle.copy(
        fontWeight = FontWeight.Bold,
        fontSize = 14.sp,
        lineHeight = 20.sp
    ),
    val bodySmRegular: TextStyle = baseStyle.copy(
        fontSize = 14.sp,
        lineHeight = 20.sp
    ),
    val captionBold: TextStyle = baseStyle.copy(
        fontWeight = FontWeight.Bold,
        fontSize = 12.sp,
        lineHeight = 16.sp
    ),
    val captionRegular: TextStyle = baseStyle.copy(
        fontSize = 12.sp,
        lineHeight = 16.sp
    ),
    val microBold: TextStyle = baseStyle.copy(
        fontWeight = FontWeight.Bold,
        fontSize = 10.sp,
        lineHeight = 16.sp
    ),
    val microRegular: TextStyle = baseStyle.copy(
        fontSize = 10.sp,
        lineHeight = 16.sp
    )
) {
    /** The names that screens written against the older type scale read these styles by. */
    val heading01: TextStyle get() = h1
    // Each alias is a getter that returns a constructor style, so it always reflects the values
    // given. Several names share one style: title, headingH6, titleMedium and titleStyle all
    // return h4, at 18sp over a 28sp line.
    val title: TextStyle get() = h4
    val subtitle: TextStyle get() = bodySmRegular
    val headline: TextStyle get() = h2
    val body: TextStyle get() = bodyBaseRegular
    val caption: TextStyle get() = captionRegular
    val body1: TextStyle get() = bodyBaseRegular
    val body2: TextStyle get() = bodySmRegular
    val smallRegular: TextStyle get() = bodySmRegular
    // This is the only alias that builds a new style, a copy of bodySmRegular made on each read.
    // fontFamily serves its italic from the light font.
    val smallItalic: TextStyle get() = bodySmRegular.copy(fontStyle = FontStyle.Italic)
    val headingH6: TextStyle get() = h4
    val bodyMedium: TextStyle get() = bodyBaseRegular
    val labelSmall: TextStyle get() = captionRegular
    val labelMedium: TextStyle get() = bodySmRegular
    val labelLarge: TextStyle get() = bodySmBold
    val label: TextStyle get() = captionBold
    val codeText: TextStyle get() = h3
    val smallLabel: TextStyle get() = captionBold
    val sectionTitle: TextStyle get() = h3
    val headerLabel: TextStyle get() = captionBold
    val titleMedium: TextStyle get() = h4
    val headlineSmall: TextStyle get() = h3
    val regular14: TextStyle get() = bodySmRegular
    val regular12: TextStyle get() = captionRegular
    val titleStyle: TextStyle get() = h4

    // button returns bodySmBold, the same style as labelLarge.
    fun button(): TextStyle = bodySmBold

    /** An add-on's price, its error line and its surcharge line. */
    fun price(): TextStyle = bodySmRegular
    // error and surcharge both return captionRegular at 12sp over 16sp, so changing captionRegular
    // also changes caption, labelSmall and regular12.
    fun error(): TextStyle = captionRegular
    fun surcharge(): TextStyle = captionRegular
    // bodyBold returns bodyBaseBold, which has the same settings as leadBase but is a separate
    // parameter.
    val bodySmall: TextStyle get() = bodySmRegular
    val bodyBold: TextStyle get() = bodyBaseBold
}
