package app.ui.cardicon

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import l0.CircularProgressIndicator
import palette.light
import theme.Colors

/**
 * Wraps the progress indicator so every caller gets the light palette colour unless it passes its
 * own.
 */
@Composable
fun IgniteCircularProgressIndicator(
    modifier: Modifier = Modifier,
    color: Color = Colors.light,
) {
    CircularProgressIndicator(
        modifier = modifier,
        color = color,
    )
}
