package ui.theme

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Modifier
import colors.AppColors

/** The colours that IgniteTheme.colors reads; the app's light colours unless a surface sets others. */
val LocalAppColors = staticCompositionLocalOf<AppColors> { AppColors }

/** The text styles that IgniteTheme.typography reads. */
val LocalIgniteTypography = staticCompositionLocalOf { IgniteTypography() }

/**
 * The app's themed surface: provides its colours and text styles to [content] and draws the
 * theme's background behind it. Either may be null to keep the app's own.
 */
@Composable
fun CalendarSurface(
    colors: AppColors? = null,
    typography: IgniteTypography? = null,
    content: @Composable () -> Unit,
) {
    val appColors = colors ?: AppColors
    CompositionLocalProvider(
        LocalAppColors provides appColors,
        LocalIgniteTypography provides (typography ?: IgniteTypography()),
    ) {
        Box(modifier = Modifier.background(appColors.background)) {
            content()
        }
    }
}
