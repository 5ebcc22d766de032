/*
 * Drives email OTP verification for one fixed email address. Typed codes enter through
 * onCodeChanged, which calls verifyCode once the code reaches six characters. verifyCode makes no
 * network call; it publishes a Submit outcome with the request body for an observer to send. Only
 * resendCode calls the repository, turning its result into verify events. Screen state, submit
 * outcomes and resend events each use their own LiveData stream.
 */
package app.login2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import analytics.AnalyticsTracker
import com.jalverex.fever.data.model.login.LoginRequestBody
import com.jalverex.network.exceptions.TooManyRequestsException
import com.jalverex.webview.utils.Event as Resource
import app.remote.api.LoginApi2
import component.AppComponent
import kotlinx.coroutines.launch
import app.network.result.Result
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.context.GlobalContext
import app.tracking.events.AnalyticsEvent
import verification.TicketType

@OptIn(KoinInternalApi::class)
class LoginOtpViewModel(
    private val email: String,
    private val loginRepository: LoginApi2 = AppComponent.get().provideLoginRepository(),
    private val trackingService: AnalyticsTracker = GlobalContext.get().scopeRegistry.rootScope.get(AnalyticsTracker::class, null, null),
) : ViewModel() {

    private val mutableState = MutableLiveData<VerifyState>()
    val state: LiveData<VerifyState> = mutableState

    private val mutableResult = MutableLiveData<Resource<VerifyOutcome>>()
    val result: LiveData<Resource<VerifyOutcome>> = mutableResult

    private val mutableVerify = MutableLiveData<Resource<VerifyEvent>>()
    val verifyResult: LiveData<Resource<VerifyEvent>> = mutableVerify

    /**
     * Logs the view once per ViewModel instance, so a configuration change that keeps this
     * ViewModel does not log it again.
     */
    init {
        trackingService.trackAction(AnalyticsEvent.LoadEmailOtpVerificationView)
    }

    /**
     * Only the length is checked: "12345" or "1234567" gives InvalidCode, while "123456" sets
     * ValidCode and submits right away with TicketType.AUTO.
     */
    fun onCodeChanged(input: String) {
        when {
            input.length == 6 -> {
                mutableState.value = VerifyState.ValidCode
                verifyCode(input, TicketType.AUTO)
            }
            else -> mutableState.value = VerifyState.InvalidCode
        }
    }

    /**
     * Loading is set before the outcome is posted, so observers of state see it first.
     */
    fun verifyCode(input: String, type: TicketType) = viewModelScope.launch {

        // Tracking
        trackingService.trackAction(AnalyticsEvent.TapVerifyEmailOtp(type))

        // Update state
        mutableState.value = VerifyState.Loading

        // Call
        mutableResult.value = Resource(
            VerifyOutcome.Submit(
                LoginRequestBody.OtpRequestBody(
                    otp = input,
                    email = email,
                )
            )
        )
    }

    fun resendCode() {
        viewModelScope.launch {
            // Resending goes through checkEmailExists for the stored email.
            val result = loginRepository.checkEmailExists(email)

            when (result) {
                is Result.Error -> {
                    // A TooManyRequestsException becomes RateLimited, and any other error becomes
                    // Failed.
                    mutableVerify.value = Resource(
                        when (result.exception) {
                            is TooManyRequestsException -> VerifyEvent.RateLimited
                            else -> VerifyEvent.Failed
                        }
                    )
                }
                else -> {
                    // setValue delivers synchronously, so active observers get Succeeded and then
                    // Finished. An observer that is inactive at this point sees only Finished.
                    mutableVerify.value = Resource(VerifyEvent.Succeeded)
                    mutableVerify.value = Resource(VerifyEvent.Finished)
                }
            }
        }
    }

    sealed class VerifyState {
        object InvalidCode : VerifyState()
        object ValidCode : VerifyState()
        object Loading : VerifyState()
    }

    sealed class VerifyOutcome {
        open class Submit(val loginRequestBody: LoginRequestBody) : VerifyOutcome()
    }

    sealed class VerifyEvent {
        object Finished : VerifyEvent()
        object Failed : VerifyEvent()
        object Succeeded : VerifyEvent()
        object RateLimited : VerifyEvent()
    }
}
