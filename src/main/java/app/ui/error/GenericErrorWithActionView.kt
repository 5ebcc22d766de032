package app.ui.error

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import app.ui.R
import colors.AppColors
import app.ui.components.ImageTextAction

/**
 * Default texts come from the same resources as FullScreenErrorView, read at call time so they
 * follow the current locale.
 */
@Composable
fun GenericErrorWithActionView(
    modifier: Modifier = Modifier,
    title: String = stringResource(R.string.error_title),
    subtitle: String = stringResource(R.string.error_description),
    actionLabel: String = stringResource(R.string.error_action),
    titleColor: Color = AppColors.primary,
    subtitleColor: Color = AppColors.secondary,
    onRetry: () -> Unit = {},
) {
    // The vector is loaded here rather than passed in, so every caller shows the same icon.
    val painter = ImageVector.vectorResource(R.drawable.ic_error)
    // showButton is always true, so the retry action is always shown.
    ImageTextAction(
        text = actionLabel,
        painter = painter,
        modifier = modifier,
        title = title,
        subtitle = subtitle,
        showButton = true,
        onClick = onRetry,
        titleColor = titleColor,
        subtitleColor = subtitleColor,
    )
}
