package colors

import androidx.compose.ui.graphics.Color
import ui.palette.Blue100
import ui.palette.Blue300
import ui.palette.Blue500
import ui.palette.Blue700
import ui.palette.Green100
import ui.palette.Green500
import ui.palette.Grey100
import ui.palette.Grey200
import ui.palette.Grey300
import ui.palette.Grey400
import ui.palette.Grey600
import ui.palette.Grey800
import ui.palette.Grey900
import ui.palette.Orange100
import ui.palette.Orange400
import ui.palette.Orange700
import ui.palette.Red100
import ui.palette.Red500
import ui.palette.White

/**
 * The app's colours by role, each a shade of the base palette (ui.palette). The companion holds
 * the light colours, so `AppColors.textPrimary` reads them where no theme is in reach, and
 * IgniteTheme.colors hands on whichever set the enclosing CalendarSurface provides.
 */
open class AppColors(
    val textPrimary: Color = Grey900,
    val textSecondary: Color = Grey600,
    val textDisabled: Color = Grey400,
    val textInverse: Color = White,
    val textError: Color = Red500,
    val background: Color = White,
    val surface: Color = Grey100,
    val primary: Color = Blue500,
    val onPrimary: Color = White,
    val onSurface: Color = Grey900,
    val accent: Color = Blue700,
    val border: Color = Grey300,
    val divider: Color = Grey200,
    val icon: Color = Grey800,
    val error: Color = Red500,
    val success: Color = Green500,
    val disabled: Color = Grey300,
    val darkShimmer: Color = Grey200,
    val darkBackground: Color = Grey300,
    val lightShimmer: Color = Grey100,
    val lightBackground: Color = White,
) {
    val primaryText: Color get() = textPrimary
    val titleTextColor: Color get() = textPrimary
    val text: Color get() = textPrimary
    val secondaryText: Color get() = textSecondary
    val iconTint: Color get() = icon
    val iconBackground: Color get() = surface
    val iconBorder: Color get() = border
    val buttonBackground: Color get() = primary
    val buttonText: Color get() = onPrimary
    val buttonContent: Color get() = onPrimary
    val content: Color get() = textPrimary
    val loyaltyText: Color get() = textInverse
    val loyaltyBackground: Color get() = accent
    val sectionTitleText: Color get() = textPrimary
    val anytimePrimary500: Color get() = primary
    val anytimeNeutralGrey: Color get() = textSecondary
    val primaryBlend16: Color get() = textPrimary
    val onSecondary: Color get() = onSurface

    /** A top-up's amount and icon background, and the icon on it; a withdrawal's likewise. */
    val positiveColor: Color get() = success
    val positiveTint: Color get() = White
    val negativeColor: Color get() = error
    val negativeTint: Color get() = White
    val defaultTextColor: Color get() = textPrimary
    val textHighlight: Color get() = accent
    val textAccent: Color get() = accent
    val outline: Color get() = border
    val ratingStar: Color get() = Orange400

    /** Header labels' fills (danger on its light background, warning, subtle) and the information and urgency banners' backgrounds. */
    val danger: Color get() = error
    val dangerBackground: Color get() = Red100
    val warning: Color get() = Orange700
    val subtle: Color get() = textSecondary
    val informationBackground: Color get() = Blue100
    val urgencyBackground: Color get() = Orange100
    val bannerBackground: Color get() = informationBackground
    val soldOutText: Color get() = textSecondary

    /** A selectable choice (a plan's venue): its fill, enabled or not, its text, and the border and corner mark once picked. */
    val backgroundDefault: Color get() = surface
    val backgroundDisabled: Color get() = divider
    val textDefault: Color get() = textPrimary
    val textSelected: Color get() = primary
    val borderSelected: Color get() = primary
    val selectionAvailable: Color get() = primary
    val selectionDisabled: Color get() = textDisabled

    fun defaultIconTint(): Color = icon

    fun defaultIconBackground(): Color = surface

    fun errorButtonTextColor(): Color = primary

    /** A calendar day's number: plain, on the selected fill, and greyed out (past days), plain or selected. */
    fun defaultText(): Color = textPrimary
    fun selectedText(): Color = onPrimary
    fun disabledText(): Color = textDisabled
    fun disabledSelectedText(): Color = textInverse

    /** The accent of the app's notifications, on the system's dark and light themes. */
    fun darkColor(): Color = Blue300
    fun lightColor(): Color = primary

    /** An add-on's switch (its track; checked with a failing or a passing rule) and its count in error. */
    fun track(): Color = divider
    fun errorAccent(): Color = error
    fun successAccent(): Color = success
    fun errorBackground(): Color = dangerBackground
    fun errorText(): Color = textError

    /** A session's fee lines while the session can be booked: the ticket fee, and the transaction fee less prominent. */
    val highlightedText: Color get() = accent
    val highlightedSecondaryText: Color get() = textSecondary

    /** A session's ticket counter pill. */
    val counterBackground: Color get() = surface

    /** A single-session row: its fill once picked (rules met, or not yet checked), its price, and an unavailable row's radio button. */
    val selected: Color get() = Green100
    fun highlight(): Color = informationBackground
    val secondary: Color get() = textPrimary
    fun unavailable(): Color = textDisabled


    /** The app's light colours. */
    companion object Light : AppColors()
}
