package designsystem

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.text.TextStyle
import ui.theme.IgniteTheme

/** The design system's text styles by the part of a screen they set. */
object AccessLevelBuilder {
    /** A section's small header over its content (the plan page's venue picker). */
    val headerTitle: TextStyle
        @Composable
        @ReadOnlyComposable
        get() = IgniteTheme.typography.headerLabel
}
