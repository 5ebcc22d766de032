/*
 * Holds ready-made composable lambdas for the one-time login dialog: confirm and dismiss button
 * labels, a centred title and message, and two RenreLixContent renderings with the flag set to
 * false and true. As vals on an object, each lambda is built once and keeps the same reference
 * across recompositions.
 */
package renreLix.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import ui.theme.IgniteTheme
import loginstate.OneTimeLoginUiState
import resources.R

// Shared composable lambdas used by the one-time login UI.
object RenreLixUiSingletons {
    /**
     * The RowScope receiver lets this lambda fill a button's row content slot directly. Its label
     * uses the primary action colour and button style.
     */
    val confirmButtonContent: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.one_time_login_confirm),
            color = IgniteTheme.colors.primaryAction,
            style = IgniteTheme.typography.button
        )
    }

    val dismissButtonContent: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.one_time_login_dismiss),
            color = IgniteTheme.colors.primaryAction,
            style = IgniteTheme.typography.button
        )
    }

    /**
     * fillMaxWidth with TextAlign.Center centres the text across the full available width, not
     * just its measured width.
     */
    val titleContent: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.one_time_login_title),
            modifier = Modifier.fillMaxWidth(),
            color = IgniteTheme.colors.textPrimary,
            textAlign = TextAlign.Center,
            style = IgniteTheme.typography.title
        )
    }

    val messageContent: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.one_time_login_message),
            modifier = Modifier.fillMaxWidth(),
            color = IgniteTheme.colors.textPrimary,
            textAlign = TextAlign.Center,
            style = IgniteTheme.typography.body
        )
    }

    /**
     * Builds a new OneTimeLoginUiState on each composition, so the output depends only on the
     * fixed flag value and not on any view model.
     */
    val contentWithFlagOff: @Composable () -> Unit = {
        RenreLixContent(OneTimeLoginUiState(false))
    }

    val contentWithFlagOn: @Composable () -> Unit = {
        RenreLixContent(OneTimeLoginUiState(true))
    }
}
