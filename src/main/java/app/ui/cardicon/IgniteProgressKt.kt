/*
 * Wraps Material's CircularProgressIndicator and sets its default color to the light primary color
 * from AppColors.
 */
package app.ui.cardicon

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.material.CircularProgressIndicator
import colors.AppColors as Colors

@Composable
fun IgniteCircularProgressIndicator(
    modifier: Modifier = Modifier,
    color: Color = Colors.Light.primary,
) {
    // No progress value is passed, so the indicator spins without end.
    CircularProgressIndicator(
        modifier = modifier,
        color = color,
    )
}
