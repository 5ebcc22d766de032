/*
 * Shows a full-width dialog that explains notifications for the given city and reports the user's
 * choice only through callbacks. The dialog keeps no visibility state, so the caller must stop
 * composing it to hide it. The close icon and the allow button each call their own callback and
 * then onDismissRequest, so the caller receives two calls for each choice. Dismissal requested by
 * the dialog window itself, such as a back press, calls only onDismissRequest and not
 * onCancelClicked.
 */
package app.permission2

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import button.PrimaryButton
import resources.IconRes
import resources.StringRes
import ui.theme.IgniteTheme
import shared_ui.compose.toolbar.NavigationIconConfig
import toolbar.Toolbar

/**
 * Screen that shows information about a city and asks for notifications permission.
 *
 * @param cityName - to be displayed in the UI to highlight the selected city.
 * @param onPrePermissionAccepted - callback to notify when the user's opted in to permission.
 * @param onCancelClicked - callback to notify when the user's opted out of the permission.
 * @param onDismissRequest - callback to notify when the screen is dismissed.
 */
@Composable
fun PreNotificationPermissionScreen(
    cityName: String,
    onPrePermissionAccepted: () -> Unit,
    onCancelClicked: () -> Unit,
    onDismissRequest: () -> Unit
) {
    // Turning off usePlatformDefaultWidth lets the content be wider than the platform's usual
    // dialog width, and the fillMaxSize below then stretches it across the window.
    Dialog(
        onDismissRequest = onDismissRequest,
        properties = DialogProperties(
            usePlatformDefaultWidth = false
        )
    ) {
        // The close icon calls onCancelClicked before onDismissRequest, so the caller sees the
        // opt-out before the dismissal.
        Scaffold(
            topBar = {
                Toolbar(
                    navigationIconConfig = NavigationIconConfig(
                        onClick = {
                            onCancelClicked()
                            onDismissRequest()
                        },
                        iconPainter = painterResource(IconRes.ic_close)
                    )
                )
            }
        ) {
            // Applying the Scaffold's content padding keeps the content below the toolbar instead
            // of underneath it.
            Box(modifier = Modifier.padding(it)) {
                // The upper column is weighted, so it takes all height the button column leaves
                // free, which pins the button to the bottom of the screen.
                Column(
                    modifier = Modifier.fillMaxSize(),
                    verticalArrangement = Arrangement.SpaceBetween,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // Chained padding calls add up, giving 24dp on each side and 72dp above the
                    // title.
                    Column(
                        modifier = Modifier
                            .weight(1f)
                            .padding(horizontal = 24.dp)
                            .padding(top = 72.dp),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // cityName is passed as the format argument of the title string resource,
                        // so the title shows the selected city.
                        Text(
                            text = stringResource(StringRes.notification_permission_title, cityName),
                            style = IgniteTheme.typography.headline,
                            color = IgniteTheme.colors.textPrimary,
                            textAlign = TextAlign.Center
                        )

                        // A Spacer has no size of its own, so its 32dp top padding becomes a 32dp
                        // vertical gap between the title and the image.
                        Spacer(modifier = Modifier.padding(top = 32.dp))

                        Image(
                            painter = painterResource(IconRes.img_notification_permission),
                            contentDescription = "icon"
                        )

                        Spacer(modifier = Modifier.padding(top = 32.dp))

                        Text(
                            textAlign = TextAlign.Center,
                            text = stringResource(StringRes.notification_permission_description),
                            style = IgniteTheme.typography.body,
                            color = IgniteTheme.colors.textSecondary
                        )
                    }

                    // The button area gets 16dp of padding on every side, separate from the 24dp
                    // side padding of the text above.
                    Column(
                        modifier = Modifier.padding(horizontal = 16.dp, vertical = 16.dp),
                        verticalArrangement = Arrangement.Bottom
                    ) {
                        // Zero default elevation renders the button flat. Its click reports
                        // acceptance first and then asks for dismissal.
                        PrimaryButton(
                            modifier = Modifier.fillMaxWidth(),
                            text = stringResource(StringRes.notification_permission_allow_cta),
                            elevation = ButtonDefaults.elevation(defaultElevation = 0.dp),
                            onClick = {
                                onPrePermissionAccepted()
                                onDismissRequest()
                            }
                        )
                    }
                }
            }
        }
    }
}
