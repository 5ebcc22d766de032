/*
 * Drives the screen where the user enters an email address to receive an OTP. validateInput checks
 * the trimmed text as an email and sets Valid or Invalid. requestOtp logs the tap, sets Sent and
 * starts sendOtp, which asks the repository whether the email exists and posts the outcome as a
 * ShowResult. Form state and send results travel on separate LiveData streams.
 */
package app.login2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import analytics.AnalyticsTracker
import com.jalverex.network.exceptions.TooManyRequestsException
import com.jalverex.webview.utils.Event as Resource
import app.remote.api.LoginApi2
import component.AppComponent
import app.extensions.isValidEmail
import kotlinx.coroutines.launch
import app.network.result.handle
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.context.GlobalContext
import app.tracking.events.AnalyticsEvent

@OptIn(KoinInternalApi::class)
class OtpViewModel(
    private val otpRepository: LoginApi2 = AppComponent.get().provideLoginRepository(),
    private val trackingService: AnalyticsTracker = GlobalContext.get().scopeRegistry.rootScope.get(AnalyticsTracker::class, null, null),
) : ViewModel() {

    private val mutableState = MutableLiveData<OtpUiState>()
    val state: LiveData<OtpUiState> = mutableState

    private val mutableResult = MutableLiveData<Resource<ShowResult>>()
    val result: LiveData<Resource<ShowResult>> = mutableResult

    init {
        trackingService.trackAction(AnalyticsEvent.LoadEmailOtpRequestView)
    }

    /**
     * Trimming applies only to this check; requestOtp receives whatever text the caller passes.
     */
    fun validateInput(input: String) {
        mutableState.value = when {
            input.trim().isValidEmail() -> OtpUiState.Valid
            else -> OtpUiState.Invalid
        }
    }

    fun requestOtp(input: String) = viewModelScope.launch {

        // Tracking
        trackingService.trackAction(AnalyticsEvent.TapSendEmailOtp)

        // Update state
        mutableState.value = OtpUiState.Sent

        // Call
        sendOtp(input)
    }

    /**
     * Runs as its own coroutine in viewModelScope, so the job requestOtp returns finishes once
     * this is launched, not when the request completes.
     */
    private fun sendOtp(email: String) = viewModelScope.launch {

        val response = otpRepository.checkEmailExists(email)

        // Sending is set only after checkEmailExists returns, so the state goes Sent, then
        // Sending.
        mutableState.value = OtpUiState.Sending

        // Rate limiting maps to TooManyRequests. Any other error carries the text from
        // getUserError, which is null when the error itself is null. Success echoes the email back
        // in OtpSent.
        response.handle(
            onError = {
                mutableResult.value = Resource(
                    when (it) {
                        is TooManyRequestsException -> ShowResult.TooManyRequests
                        else -> ShowResult.ShowError(errorMessage = it?.getUserError())
                    }
                )
            },
            onSuccess = {
                mutableResult.value = Resource(ShowResult.OtpSent(email))
            }
        )
    }

    sealed class OtpUiState {
        object Invalid : OtpUiState()
        object Valid : OtpUiState()
        object Sending : OtpUiState()
        object Sent : OtpUiState()
    }

    sealed class ShowResult {
        open class OtpSent(val email: String) : ShowResult()
        data class ShowError(val errorMessage: String?) : ShowResult()
        object TooManyRequests : ShowResult()
    }
}
