/*
 * Gives composables one entry point to the theme. Colors and typography are read from composition
 * locals where they are used, and invoking the object wraps content in CalendarSurface.
 */
package ui.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import colors.AppColors

object IgniteTheme {
    val colors: AppColors
        @Composable
        @ReadOnlyComposable
        get() = LocalAppColors.current

    val typography: IgniteTypography
        @Composable
        @ReadOnlyComposable
        get() = LocalIgniteTypography.current

    /** Shows [content] on the app's themed surface. */
    @Composable
    operator fun invoke(content: @Composable () -> Unit) = CalendarSurface(content = content)
}
