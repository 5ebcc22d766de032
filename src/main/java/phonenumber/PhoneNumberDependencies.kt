package phonenumber

import analytics.AnalyticsTracker
import androidx.lifecycle.SavedStateHandle
import app.otp.PhoneOtpViewModel
import app.phonenumber.editor.PhonePrefixViewModel
import org.koin.core.context.GlobalContext
import phone.verification.PhonePrefixesService
import phoneotp.PhoneNumberOtpRequest
import phoneotp.RequestOtp
import phoneotp.VerifyOtp
import presentation.EventExecutor
import sms.code.RegexCodeExtractor

/**
 * Names the phone number module when FeverApplication starts Koin (see modules.AppModules), and makes
 * the phone number screens' view models (app.di4.PhoneNumberModuleDefinition) from the app's services.
 */
class PhoneNumberDependencies {
    private val koin get() = GlobalContext.get()

    fun eventExecutor(): EventExecutor = EventExecutor()

    internal fun phonePrefixViewModel(eventExecutor: EventExecutor): PhonePrefixViewModel =
        PhonePrefixViewModel(koin.get<PhonePrefixesService>(), koin.get<PhoneNumberOtpRequest>(), koin.get<AnalyticsTracker>(), eventExecutor)

    fun phoneOtpViewModel(savedStateHandle: SavedStateHandle, eventExecutor: EventExecutor): PhoneOtpViewModel =
        PhoneOtpViewModel(
            savedStateHandle, koin.get<RequestOtp>(), koin.get<VerifyOtp>(), koin.get<AnalyticsTracker>(),
            RegexCodeExtractor(), eventExecutor,
        )
}
