/*
 * Draws the one-time login screen: a full-screen themed box holding a centred column of image,
 * title and description, with an error alert dialog laid over it while the state's showError flag
 * is true. The screen holds no logic of its own. It forwards the try-again and dismiss callbacks
 * to the dialog's buttons, and ErrorTag strings mark the dialog and both buttons so tests can find
 * them.
 */
package renreLix.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.jalverex.fever.R
import renreLix.state.RenreLixUiState
import ui.theme.IgniteTheme

/**
 * The dialog has no visibility flag of its own, so it shows whenever its caller composes it.
 * onDismissRequest reuses onErrorDismiss, so tapping outside the dialog or pressing back does the
 * same as Cancel.
 */
@Composable
private fun RenreLixErrorDialog(onErrorTryAgain: () -> Unit, onErrorDismiss: () -> Unit) {
    AlertDialog(
        onDismissRequest = onErrorDismiss,
        confirmButton = {
            TextButton(
                onClick = onErrorTryAgain,
                modifier = Modifier.testTag(ErrorTag.ErrorTryAgainButtonTag.tag),
                content = { Text(text = stringResource(R.string.one_time_login_error_try_again)) },
            )
        },
        modifier = Modifier
            .fillMaxWidth()
            .testTag(ErrorTag.ErrorDialogTag.tag),
        dismissButton = {
            TextButton(
                onClick = onErrorDismiss,
                modifier = Modifier.testTag(ErrorTag.ErrorCancelButtonTag.tag),
                content = { Text(text = stringResource(R.string.one_time_login_error_cancel)) },
            )
        },
        icon = null,
        title = { Text(text = stringResource(R.string.one_time_login_error_title)) },
        text = { Text(text = stringResource(R.string.one_time_login_error_message)) },
    )
}

/**
 * Only showError is read from state. The image and texts come from static resources, so they look
 * the same whatever state is passed.
 */
@Composable
fun RenreLixUI(
    state: RenreLixUiState,
    onErrorTryAgain: () -> Unit,
    onErrorDismiss: () -> Unit,
) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(IgniteTheme.colors.background),
    ) {
        // The column fills the width but takes no vertical position, so it sits at the top of the
        // box.
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The 80dp top padding on the image pushes the whole column down from the top edge,
            // and spacedBy adds 8dp between the three children.
            Image(
                painter = painterResource(R.drawable.img_one_time_login),
                contentDescription = "One time login image",
                modifier = Modifier.padding(top = 80.dp)
            )

            Text(
                text = stringResource(R.string.one_time_login_title),
                color = IgniteTheme.colors.text,
                style = IgniteTheme.typography.headline
            )

            Text(
                text = stringResource(R.string.one_time_login_description),
                color = IgniteTheme.colors.text,
                style = IgniteTheme.typography.body
            )

        }
        // The dialog is composed only while showError is true. When the flag turns false, it is
        // removed from composition.
        AnimatedVisibility(visible = state.showError) {
            RenreLixErrorDialog(
                onErrorTryAgain = onErrorTryAgain,
                onErrorDismiss = onErrorDismiss
            )
        }
    }
}

/**
 * The empty callbacks let the preview render without a view model.
 */
@Preview
@Composable
private fun RenreLixUIPreview(state: RenreLixUiState) {
    RenreLixUI(
        state = state,
        onErrorTryAgain = {},
        onErrorDismiss = {}
    )
}
