package modules

import app.checkout.di.PaymentApiV2Factory
import app.di5.TicketFactory
import app.recaptcha.RecaptchaClientProvider
import app.recaptcha.RecaptchaTokenProvider
import checkout.di.registerModules
import captcha.CaptchaHandler
import captcha.CaptchaTokenProvider
import checkout.CheckoutPaymentFlow
import checkout.CheckoutService
import checkout.elements.StripeElementsPaymentUseCase
import checkout.elements.StripeElementsPaymentUseCaseImpl
import checkout.pix.PixCheckoutCoordinator
import com.jalverex.fever.R
import googlepay.PaymentRequestBuilderCache
import googlepay2.PaymentsClientFactory
import org.koin.android.ext.koin.androidApplication
import org.koin.core.module.Module
import org.koin.dsl.module
import payment.stripe.register

// The checkout's payment, booking and card definitions as checkout/di/CheckoutModulesKt.kt registers them, and the
// Klarna booking as payment/stripe/StripeModule.kt does, with what they need that no module of the start gives:
// PaymentApiV2, the stored referral code and the captcha.
fun getStripeCheckoutModule(): Module = module {
    registerModules()
    register()
    factory(definition = PaymentApiV2Factory)
    // The stored referral code the booking sends, as app/di5/PaymentDiModule.kt registers it.
    factory(definition = TicketFactory)
    // The captcha that a protected booking call asks for: a reCAPTCHA token for the app's site key, which is the
    // recaptcha_site_key setting (no file of the app holds a key). One client provider, so its client is made once.
    single<CaptchaTokenProvider> {
        RecaptchaTokenProvider(RecaptchaClientProvider(androidApplication(), androidApplication().getString(R.string.recaptcha_site_key)))
    }
    factory { CaptchaHandler(get()) }
    // The Google Pay booking and its one payments client, as checkout/di2/CheckoutModule.kt registers them (that file
    // waits on card scanning and Google Pay's view model).
    single { PaymentRequestBuilderCache(PaymentsClientFactory.createPaymentsClient(androidApplication())) }
    factory<CheckoutService> { CheckoutPaymentFlow(get(), get(), get(), get(), get(), get(), get()) }
    // The Pix and Stripe payment element bookings that BookingApi routes those selections to (no module of the tree
    // registers them).
    factory { PixCheckoutCoordinator(get(), get(), get(), get()) }
    factory<StripeElementsPaymentUseCase> { StripeElementsPaymentUseCaseImpl(get(), get(), get()) }
}
