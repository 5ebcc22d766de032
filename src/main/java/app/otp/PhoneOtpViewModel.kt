/*
 * Drives a phone-number one-time-code screen. On creation it records a screen-open event, requests
 * a code without a success alert, and starts a resend countdown. Four state flows feed the view:
 * the typed code and whether input is enabled, the phone number from saved state, the countdown
 * with resend enablement, and an alert. A six-character code, typed or taken from an SMS, starts
 * verification, which locks input and resend until the use case answers. Resending hides the
 * alert, requests a new code and restarts the countdown.
 */
package app.otp

import analytics.AnalyticsTracker
import analytics.PropertyName
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.network.result.handle
import app.otp.PhoneNumberOtpAlertState.AlertType
import app.support.countdown
import com.jalverex.network.exceptions.RestException
import com.jalverex.network.exceptions.RestNetworkException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import resources.R
import presentation.EventExecutor
import presentation.ViewEvent
import tracking.AnalyticsEvent
import phoneotp.RequestOtp
import phoneotp.VerifyOtp
import java.util.Locale
import sms.code.CodeExtractor

class PhoneOtpViewModel(
    savedStateHandle: SavedStateHandle,
    private val requestPhoneNumberOtpUseCase: RequestOtp,
    private val verifyPhoneNumberOtpUseCase: VerifyOtp,
    private val trackingService: AnalyticsTracker,
    private val smsCodeResolver: CodeExtractor,
    private val eventExecutor: EventExecutor,
) : ViewModel() {
    /**
     * checkNotNull throws IllegalStateException when the saved state lacks this key, so the screen
     * must be opened with a phone number.
     */
    private val phoneNumber: String = checkNotNull(savedStateHandle.get<String>(PHONE_NUMBER))

    /**
     * Starts empty and enabled; verifyOtp turns enable off for the call and back on afterwards.
     */
    private val otpInput = MutableStateFlow(PhoneNumberOtpCodeState("", true))
    private val phoneNumberState = MutableStateFlow(PhoneNumberOtpPhoneNumberState(phoneNumber))
    private val countdownState = MutableStateFlow(PhoneNumberOtpResendCodeState(OTP_COUNT_DOWN, false))
    /**
     * Hidden at first; the type and text only matter once a request or verification sets isVisible
     * to true.
     */
    private val uiState = MutableStateFlow(
        PhoneNumberOtpAlertState(false, AlertType.ERROR, R.string.otp_error_generic)
    )

    init {
        trackScreenOpened()
        // Passing false means the automatic first send only surfaces errors, never a success
        // alert.
        requestOtp(showSuccess = false)
        observeCountdown()
    }

    val uiStateFlow: StateFlow<PhoneNumberOtpAlertState> get() = uiState

    val otpInputFlow: StateFlow<PhoneNumberOtpCodeState> get() = otpInput

    val phoneNumberFlow: StateFlow<PhoneNumberOtpPhoneNumberState> get() = phoneNumberState

    val countdownFlow: StateFlow<PhoneNumberOtpResendCodeState> get() = countdownState

    fun clearVerificationState() {
        uiState.update { state ->
            state.copy(isVisible = false)
        }
    }

    fun onNextClicked() {
        emitNextEvent()
    }

    fun onSmsReceived(message: String) {
        // A null result ignores the message; otherwise the code takes the same path as typed
        // input, so a six-character code verifies at once.
        smsCodeResolver.extractCode(message)?.let { code ->
            onOtpChanged(code)
        }
    }

    fun onOtpChanged(text: String) {
        // Clearing the field leaves an alert showing; any non-empty input hides it.
        if (text.isNotEmpty()) {
            uiState.update { state ->
                state.copy(isVisible = false)
            }
        }

        // Locale.ROOT keeps the result independent of the device language, e.g. "ab12cd" becomes
        // "AB12CD".
        val normalized = text.uppercase(Locale.ROOT)
        otpInput.update { state ->
            state.copy(code = normalized)
        }

        // Only a length of exactly six triggers verification; shorter or longer input is just
        // stored.
        if (normalized.length == 6) {
            trackOtpSubmitted()
            verifyOtp(normalized)
        }
    }

    fun onRetryClicked() {
        uiState.update { state ->
            state.copy(isVisible = false)
        }
        trackResendClicked()

        // Uses the default showSuccess of true, so a successful resend shows the success alert.
        requestOtp()
        observeCountdown()
    }

    private fun notifyDismiss() {
        eventExecutor.execute(ViewEvent.Success)
    }

    private fun emitNextEvent() {
        eventExecutor.execute(ViewEvent.Close)
    }

    /**
     * A null error falls to the else branch and gets the generic text.
     */
    private fun mapRequestOtpError(error: RestException?): Int = when (error) {
        is RestNetworkException -> R.string.otp_error_network
        else -> R.string.otp_error_generic
    }

    private fun mapVerifyError(error: RestException?): Int = when (error) {
        is RestNetworkException -> mapVerifyNetworkError(error)
        else -> R.string.otp_error_generic
    }

    /**
     * Only the "VERIFICATION_FAILED" code gets its own text; every other network error code is
     * reported as an invalid code.
     */
    private fun mapVerifyNetworkError(error: RestNetworkException): Int =
        when (error.networkError.code) {
            "VERIFICATION_FAILED" -> R.string.otp_error_verification_failed
            else -> R.string.otp_error_invalid_code
        }

    private fun trackScreenOpened() {
        trackingService.trackAction(AnalyticsEvent.ScreenOpened)
    }

    private fun logPhoneNumberEvent(action: String) {
        trackingService.trackAction(AnalyticsEvent.PhoneNumber(action))
    }

    private fun trackResendClicked() {
        trackingService.trackAction(AnalyticsEvent.ResendClicked)
    }

    private fun trackOtpSubmitted() {
        trackingService.trackAction(AnalyticsEvent.OtpSubmitted)
    }

    private fun requestOtp(showSuccess: Boolean = true) = viewModelScope.launch {
        val result = requestPhoneNumberOtpUseCase()
        result.handle(
            onError = { error ->
                uiState.update { state ->
                    state.copy(
                        isVisible = true,
                        type = AlertType.ERROR,
                        descriptionResId = mapRequestOtpError(error),
                    )
                }
            },
            onSuccess = {
                if (showSuccess) {
                    uiState.update { state ->
                        state.copy(
                            isVisible = true,
                            type = AlertType.SUCCESS,
                            descriptionResId = R.string.otp_verified,
                        )
                    }
                }
            },
        )
    }

    private fun verifyOtp(code: String) = viewModelScope.launch {
        otpInput.update { state ->
            state.copy(enable = false)
        }
        // Input and resend are both locked before the call so the user cannot edit or resend while
        // it runs.
        synchronized(countdownState) {
            countdownState.update { state ->
                state.copy(isEnabled = false)
            }
        }

        val result = verifyPhoneNumberOtpUseCase(code)
        result.handle(
            onError = { error ->
                logPhoneNumberEvent(PropertyName.ACTION_FAILURE.propertyName)
                uiState.update { state ->
                    state.copy(
                        isVisible = true,
                        type = AlertType.ERROR,
                        descriptionResId = mapVerifyError(error),
                    )
                }
            },
            onSuccess = { _ ->
                logPhoneNumberEvent(PropertyName.ACTION_SUCCESS.propertyName)
                notifyDismiss()
            },
        )

        // Runs after either outcome, so the code is cleared and input re-enabled even after
        // success.
        otpInput.update { state ->
            state.copy(
                code = "",
                enable = true,
            )
        }
        // Resend comes back only if the countdown already ended, e.g. countDown 5 keeps it
        // disabled until the ticker reaches zero.
        synchronized(countdownState) {
            countdownState.update { state ->
                state.copy(isEnabled = state.countDown <= 0)
            }
        }
    }

    private fun observeCountdown() = viewModelScope.launch {
        // Resets to the full count with resend disabled before the new ticks arrive.
        synchronized(countdownState) {
            countdownState.update { state ->
                state.copy(countDown = OTP_COUNT_DOWN, isEnabled = false)
            }
        }
        countdown(OTP_COUNT_DOWN).collect {
            synchronized(countdownState) {
                // A tick reaching zero while verification has input disabled keeps resend off;
                // verifyOtp's final step then turns it on.
                countdownState.update { state ->
                    state.copy(countDown = it, isEnabled = it <= 0 && otpInputFlow.value.enable)
                }
            }
        }
    }

    private companion object {
        private const val PHONE_NUMBER = "phone_number"
        /**
         * Starting value handed to countdown and used for each reset.
         */
        private const val OTP_COUNT_DOWN = 20
    }
}
