/*
 * Renders a stateless phone-number OTP screen: a toolbar, an animated alert slot, a title, a
 * six-character code field, the target phone number and a resend control. PhoneNumberOtpUI
 * receives every piece of state and every event callback from its caller, hands each slice to a
 * private composable, and keeps no state of its own apart from a remembered FocusRequester. User
 * actions flow back out through the lambdas. The state holders are expected to change and trigger
 * recomposition.
 */
package app.otp

import alert.ErrorAlertView
import alert.SucceedAlertView
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.htmltext.OtpTextField
import phonenumber.R
import shared_ui.compose.toolbar.NavigationIconConfig
import toolbar.TopAppBarText
import ui.theme.IgniteTheme

@Composable
fun PhoneNumberOtpUI(
    codeState: PhoneNumberOtpCodeState,
    phoneNumberState: PhoneNumberOtpPhoneNumberState,
    resendCodeState: PhoneNumberOtpResendCodeState,
    alertState: PhoneNumberOtpAlertState,
    onBackClick: () -> Unit,
    onOtpChange: (String) -> Unit,
    onResendCodeClick: () -> Unit,
    onAlertDismiss: () -> Unit,
) {

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(IgniteTheme.colors.background),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Toolbar(onBackClick = onBackClick)

        // The slot animates in and out on isVisible alone. If isVisible is true while the type is
        // NONE, the animation still runs but AlertView draws nothing.
        AnimatedVisibility(alertState.isVisible) {
            AlertView(alertState = alertState, onAlertDismiss = onAlertDismiss)
        }

        // The Box gives the inner Column its own full-size container beneath the toolbar and the
        // alert, so the content stacks below them.
        Box(modifier = Modifier.fillMaxSize()) {
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                TitleText()

                CodeInput(
                    codeState = codeState,
                    onOtpChange = onOtpChange,
                )

                PhoneNumberText(phoneNumberState = phoneNumberState)

                ResendCodeView(
                    resendCodeState = resendCodeState,
                    onResendCodeClick = onResendCodeClick,
                )

            }
        }
    }
}

@Composable
private fun Toolbar(onBackClick: () -> Unit) {
    TopAppBarText(
        text = stringResource(R.string.sign_in_header),
        navigationIconConfig = NavigationIconConfig(
            icon = painterResource(R.drawable.back),
            onNavigationIconClicked = onBackClick,
        ),
    )
}

@Composable
private fun TitleText() {
    Text(
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .padding(top = 32.dp),
        text = stringResource(R.string.phone_number_otp_title),
        style = IgniteTheme.typography.title,
        color = IgniteTheme.colors.textPrimary
    )
}

@Composable
private fun CodeInput(
    codeState: PhoneNumberOtpCodeState,
    onOtpChange: (String) -> Unit,
) {
    // The FocusRequester is remembered so the same instance survives recompositions; a new one on
    // each pass would detach from the field's focusRequester modifier.
    val focusRequester = remember { FocusRequester() }
    OtpTextField(
        text = codeState.code,
        maxLength = 6,
        modifier = Modifier
            .padding(top = 24.dp)
            .focusRequester(focusRequester = focusRequester),
        inputEnabled = codeState.enable,
        onTextChange = onOtpChange
    )

    // Keep the field focused until the full code has been entered
    LaunchedEffect(codeState.code) {
        // The effect is keyed on the code, so it runs on first composition and again after every
        // change. For example, "" or "123" requests focus, while "123456" makes no request but
        // does not clear existing focus.
        if (codeState.code.length < 6) {
            focusRequester.requestFocus()
        }
    }
}

@Composable
private fun PhoneNumberText(phoneNumberState: PhoneNumberOtpPhoneNumberState) {
    Text(
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .padding(top = 24.dp),
        text = stringResource(R.string.phone_number_otp_subtitle, phoneNumberState.phoneNumber),
        color = IgniteTheme.colors.textPrimary,
        style = IgniteTheme.typography.body,
    )
}

@Composable
private fun ResendCodeView(
    resendCodeState: PhoneNumberOtpResendCodeState,
    onResendCodeClick: () -> Unit,
) {
    // Modifier order matters here. The two paddings sit outside the clip and the clickable, so the
    // margins are not touchable, and the ripple is clipped to the 8dp rounded shape.
    Box(
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .padding(top = 24.dp)
            .clip(RoundedCornerShape(8.dp))
            .clickable(
                enabled = resendCodeState.isEnabled,
                onClick = onResendCodeClick,
            ),
    ) {
        Text(
            modifier = Modifier
                .padding(16.dp),
            text = resendCodeState.text,
            color = resendCodeState.textColor,
            style = IgniteTheme.typography.label,
        )
    }
}

@Composable
private fun AlertView(
    alertState: PhoneNumberOtpAlertState,
    onAlertDismiss: () -> Unit,
) {
    // The when covers every AlertType, so adding a new type will fail to compile until it gets a
    // branch here.
    when (alertState.type) {
        PhoneNumberOtpAlertState.AlertType.ERROR -> {
            ErrorAlertView(
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .padding(top = 16.dp),
                closeable = true,
                onClose = onAlertDismiss,
                title = stringResource(R.string.alert_error_header),
                description = stringResource(alertState.descriptionResId),
            )
        }

        PhoneNumberOtpAlertState.AlertType.SUCCESS -> {
            SucceedAlertView(
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .padding(top = 16.dp),
                closeable = true,
                onClose = onAlertDismiss,
                description = stringResource(alertState.descriptionResId),
            )
        }

        PhoneNumberOtpAlertState.AlertType.NONE -> { /** no op **/
        }
    }
}

private val PhoneNumberOtpResendCodeState.text: String
    @Composable
    get() = if (countDown == 0) {
        stringResource(R.string.phone_number_otp_sent)
    } else {
        stringResource(R.string.phone_number_otp_resend, countDown)
    }

/**
 * The colour depends only on isEnabled and not on countDown, so the caller must keep the two
 * consistent if the colour should track the timer.
 */
private val PhoneNumberOtpResendCodeState.textColor: Color
    @Composable
    get() = if (isEnabled) {
        IgniteTheme.colors.textAccent
    } else {
        IgniteTheme.colors.textDisabled
    }
