/*
 * Maps a theme mode to the colours and text styles of a plan header, all read from IgniteTheme.
 */
package theme

import androidx.compose.runtime.Composable
import style.ThemeStyle
import ui.theme.IgniteTheme

/** Builds a plan header's colours and type from the app theme for the given mode. */
object ActivityHelperProvider {
    @Composable
    fun provide(mode: ThemeStyle.Mode): ActivityHelper = when (mode) {
        // Place and date share the caption style and the secondary text colour; the badge draws
        // onPrimary on primary.
        ThemeStyle.Mode.DEFAULT -> ActivityHelper(
            ActivityHelper.Colors(
                titleContent = IgniteTheme.colors.textPrimary,
                placeContent = IgniteTheme.colors.textSecondary,
                dateContent = IgniteTheme.colors.textSecondary,
                badgeContent = IgniteTheme.colors.onPrimary,
                badgeBackground = IgniteTheme.colors.primary,
            ),
            ActivityHelper.Typography(
                title = IgniteTheme.typography.title,
                place = IgniteTheme.typography.caption,
                date = IgniteTheme.typography.caption,
            ),
        )
    }
}
