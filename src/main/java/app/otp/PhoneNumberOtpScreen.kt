/*
 * Builds the one-time-code screen by collecting four view-model flows as lifecycle-aware state,
 * reading each value, and passing them with four callbacks to PhoneNumberOtpUI. User actions and
 * incoming SMS messages go back only through view-model calls, so the view model owns all screen
 * state and this function keeps none.
 */
package app.otp

import androidx.compose.runtime.Composable
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import org.koin.androidx.compose.koinViewModel
import sms.SmsReceiverEffect

@Composable
fun PhoneNumberOtpScreen(
    viewModel: PhoneOtpViewModel = koinViewModel()
) {

    // Collection pauses while the lifecycle is below started; reading the value during composition
    // makes this screen recompose whenever the flow emits.
    val phoneNumberOtpStateDto  = viewModel.otpInputFlow.collectAsStateWithLifecycle()
    val phoneNumberOtpCodeState = otpCodeState(phoneNumberOtpStateDto)

    val phoneNumberStateDto = viewModel.phoneNumberFlow.collectAsStateWithLifecycle()
    val phoneNumberState    = phoneNumberState(phoneNumberStateDto)

    val resendCodeStateDto  = viewModel.countdownFlow.collectAsStateWithLifecycle()
    val resendCodeState     = resendCodeState(resendCodeStateDto)

    val uiStateDto          = viewModel.uiStateFlow.collectAsStateWithLifecycle()
    val uiState             = alertState(uiStateDto)

    // Callbacks are passed by position, so their order must match PhoneNumberOtpUI's parameters.
    PhoneNumberOtpUI(
            phoneNumberOtpCodeState,
            phoneNumberState,
            resendCodeState,
            uiState,
            { viewModel.onNextClicked() },
            { viewModel.onOtpChanged(it) },
            { viewModel.onRetryClicked() },
            { viewModel.clearVerificationState() }
    )

    // Forwards received messages to the view model
    SmsReceiverEffect(
           { receivedSmsMessage -> viewModel.onSmsReceived(receivedSmsMessage) }
    )

}

private
fun otpCodeState(stateDto: androidx.compose.runtime.State<PhoneNumberOtpCodeState>) : PhoneNumberOtpCodeState {
    return stateDto.value
}

private
fun phoneNumberState(stateDto: androidx.compose.runtime.State<PhoneNumberOtpPhoneNumberState>) : PhoneNumberOtpPhoneNumberState {
    return stateDto.value
}

private
fun resendCodeState(stateDto: androidx.compose.runtime.State<PhoneNumberOtpResendCodeState>) : PhoneNumberOtpResendCodeState {
    return stateDto.value
}

private
fun alertState(stateDto: androidx.compose.runtime.State<PhoneNumberOtpAlertState>) : PhoneNumberOtpAlertState {
    return stateDto.value
}
