/*
 * Shows a full-screen dialog that explains why location access is wanted, with a variant for when
 * the permission was already denied. The LocationPermissionState passed in chooses the main
 * button's label through getButtonText, whether the extra paragraph appears through
 * showDeniedDescription, and which callback the main button fires. Each of the three buttons calls
 * its own callback first and then onDismissRequest, so the caller hears the choice before being
 * asked to close the dialog.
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
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import app.ui.cta.CTAView
import resources.IconRes
import resources.StringRes
import ui.theme.IgniteTheme
import shared_ui.compose.toolbar.NavigationIconConfig
import toolbar.TopAppBarText

/**
 * Whether the dialog is shown is up to the caller, which must remove it from composition when
 * onDismissRequest fires. A back press or a tap outside calls only onDismissRequest, never
 * onCancelClicked.
 */
@Composable
internal fun PreLocationPermissionScreen(
    type: LocationPermissionState,
    onPrePermissionAccepted: () -> Unit,
    onDeniedPermissionAccepted: () -> Unit,
    onRemindMeLaterClicked: () -> Unit,
    onCancelClicked: () -> Unit,
    onDismissRequest: () -> Unit,
) {
    // usePlatformDefaultWidth = false lets the content take the full window width instead of the
    // platform's narrower dialog width.
    Dialog(
        onDismissRequest = onDismissRequest,
        properties = DialogProperties(usePlatformDefaultWidth = false),
        content = {
            Scaffold(
                topBar = {
                    val onCancelClickedAndDismissed = remember(onCancelClicked, onDismissRequest) {
                        {
                            // The lambda is remembered with both callbacks as keys, so it is
                            // rebuilt only when either changes. Cancel is reported before the
                            // dismiss request.
                            onCancelClicked()
                            onDismissRequest()
                        }
                    }
                    TopAppBarText(
                        navigationIconConfig = NavigationIconConfig(
                            icon = painterResource(IconRes.close),
                            onNavigationIconClicked = onCancelClickedAndDismissed,
                        ),
                    )
                },
                content = {
                    Box(modifier = Modifier.padding(it)) {
                        // SpaceBetween keeps the button column pinned to the bottom, below the
                        // weighted text block.
                        Column(
                            modifier = Modifier.fillMaxSize(),
                            verticalArrangement = Arrangement.SpaceBetween,
                            horizontalAlignment = Alignment.CenterHorizontally,
                        ) {
                            // weight(1f) gives this block all the height the buttons leave over,
                            // and Center keeps the image and texts vertically centred in that
                            // space.
                            Column(
                                modifier = Modifier
                                    .weight(1f)
                                    .padding(horizontal = 32.dp),
                                verticalArrangement = Arrangement.Center,
                                horizontalAlignment = Alignment.CenterHorizontally,
                            ) {
                                Image(
                                    painter = painterResource(IconRes.location),
                                    contentDescription = "icon",
                                )

                                // A Spacer has no content, so its top padding is the whole gap;
                                // this gives 32dp between the image and the title.
                                Spacer(Modifier.padding(top = 32.dp))

                                Text(
                                    text = stringResource(StringRes.preLocationTitle),
                                    style = IgniteTheme.typography.title,
                                    color = IgniteTheme.colors.textPrimary,
                                )

                                Spacer(Modifier.padding(top = 16.dp))

                                Text(
                                    textAlign = TextAlign.Center,
                                    text = stringResource(StringRes.preLocationDescription),
                                    style = IgniteTheme.typography.body,
                                    color = IgniteTheme.colors.textPrimary,
                                )

                                // This only adds anything for DENIED. In the INDETERMINATE state
                                // the block ends with the general description.
                                showDeniedDescription(type = type)
                            }

                            Column(
                                modifier = Modifier.padding(horizontal = 16.dp, vertical = 16.dp),
                                verticalArrangement = Arrangement.Bottom,
                            ) {
                                CTAView(
                                    modifier = Modifier
                                        .fillMaxWidth(),
                                    text = getButtonText(type = type),
                                    elevation = ButtonDefaults.elevation(defaultElevation = 0.dp),
                                    // Requests or re-requests the permission depending on its state, then closes the dialog
                                    onClick = remember(
                                        type,
                                        onPrePermissionAccepted,
                                        onDeniedPermissionAccepted,
                                        onDismissRequest,
                                    ) {
                                        {
                                            // type is a remember key, so a change from
                                            // INDETERMINATE to DENIED rebuilds this lambda.
                                            // Without that key, the button would keep calling the
                                            // callback for the old state.
                                            when (type) {
                                                LocationPermissionState.INDETERMINATE -> onPrePermissionAccepted()
                                                LocationPermissionState.DENIED -> onDeniedPermissionAccepted()
                                            }
                                            onDismissRequest()
                                        }
                                    },
                                )

                                // Nothing is stored here for "remind me later". The screen only
                                // reports the click and then asks to be dismissed.
                                TextButton(
                                    modifier = Modifier.fillMaxWidth(),
                                    onClick = remember(onRemindMeLaterClicked, onDismissRequest) {
                                        {
                                            onRemindMeLaterClicked()
                                            onDismissRequest()
                                        }
                                    },
                                ) {
                                    Text(text = stringResource(StringRes.remindMeLater))
                                }
                            }
                        }
                    }
                },
            )
        },
    )
}

/**
 * Because when is used as an expression over the enum, the compiler requires a branch for every
 * constant. For example, DENIED yields the deniedPermissionButton text.
 */
@Composable
private fun getButtonText(type: LocationPermissionState): String {
    return when (type) {
        LocationPermissionState.INDETERMINATE -> stringResource(StringRes.prePermissionButton)
        LocationPermissionState.DENIED -> stringResource(StringRes.deniedPermissionButton)
    }
}

/**
 * This composable emits UI rather than returning a value. For INDETERMINATE it emits nothing, and
 * for DENIED it adds a 16dp gap and a centred paragraph styled like the general description above
 * it.
 */
@Composable
private fun showDeniedDescription(type: LocationPermissionState) {
    if (type == LocationPermissionState.DENIED) {
        Spacer(Modifier.padding(top = 16.dp))

        Text(
            textAlign = TextAlign.Center,
            text = stringResource(StringRes.deniedDescription),
            style = IgniteTheme.typography.body,
            color = IgniteTheme.colors.textPrimary,
        )
    }
}
