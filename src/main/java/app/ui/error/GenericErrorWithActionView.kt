/*
 * Presets the shared image-text-action layout for errors, with the error image, a title, a
 * subtitle and a retry button that is always shown. Each text and both colours can be overridden,
 * and the defaults come from string resources and app colours.
 */
package app.ui.error

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import app.ui.R
import colors.AppColors
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import app.ui.compose.imageTextActionView as ImageTextAction
import ui.theme.IgniteTheme

@Composable
fun GenericErrorWithActionView(
    modifier: Modifier = Modifier,
    title: String = stringResource(R.string.error_title),
    subtitle: String = stringResource(R.string.error_description),
    actionLabel: String = stringResource(R.string.error_action),
    titleColor: Color = AppColors.primary,
    subtitleColor: Color = AppColors.secondaryText,
    onRetry: () -> Unit = {},
) {
    // rememberVectorPainter keeps one painter across recompositions instead of building a new one
    // each time.
    val painter = rememberVectorPainter(ImageVector.vectorResource(R.drawable.img_error))
    // The title and subtitle use body1 and body2, with only their colour replaced.
    ImageTextAction(
        actionText = actionLabel,
        imgResource = painter,
        modifier = modifier,
        primaryText = title,
        secondaryText = subtitle,
        showButton = true,
        onClick = onRetry,
        primaryStyle = IgniteTheme.typography.body1.copy(color = titleColor),
        secondaryStyle = IgniteTheme.typography.body2.copy(color = subtitleColor),
    )
}
