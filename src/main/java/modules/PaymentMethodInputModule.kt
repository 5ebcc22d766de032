package modules

import app.almevo.input.AlmeVoInputViewModel
import app.di5.CartRepositoryFactory
import app.di5.PaymentViewModelFactory
import app.di5.ReservationFactory
import app.tags.WebClientBaseUrl
import app.webview.cookies2.ConfigService
import checkout.pix.RefreshPixCodeUseCase
import checkout.eligibility.CardScannerChecker
import component.AppComponent
import cookies.CookieProviderFactory
import domain.eligibility.EligibilityChecker
import googlepay.CardScanner
import googlepay2.PaymentsClientFactory
import org.koin.android.ext.koin.androidApplication
import org.koin.core.module.Module
import org.koin.dsl.module
import payment.cards.repository.CardPaymentMethodLogosRepository
import payment.checkout.CountryRepositoryImpl
import payment.methods.PaymentMethodOptionsResolver
import payment.methods.TokenizedCardResponseParser
import payment.methods2.CheckoutPaymentRepository
import payment.methods2.DefaultCardBrandsProvider
import session.SessionPreferences

// The web card input of the add-payment-method screen (app.almevo.input), as app/di5/PaymentDiModule.kt registers
// its view model and card parser (that module waits on the summary's scoped parts), with the cookies its page gets.
fun getPaymentMethodInputModule(): Module = module {
    factory<AlmeVoInputViewModel>(definition = PaymentViewModelFactory)
    factory<TokenizedCardResponseParser>(definition = CartRepositoryFactory())
    // The user and the cookie provider as app.ticket.detail.CheckInViewModel takes them.
    factory {
        ConfigService(
            AppComponent.get().provideSocialUserRepository(),
            CookieProviderFactory().createProvider(CookieProviderFactory.CookieSourceType.FEVER),
            get(),
        )
    }
    // A new Pix code for the Pix sheet (feature.checkout.pix.ui.PixViewModel), on the Pix checkout's own parts.
    factory { RefreshPixCodeUseCase(get(), get(), get(), get()) }
    // The add-payment-method screen's options (app/di5/PaymentDiModule.kt registers them): PayU's card form is a page of
    // the web client, whose base URL is the API base-URL setting here, without its last slash (the form's path starts
    // with one); the card logos are the country's from the experiment's config, else the default brands; card
    // scanning is Google Pay's card recognition behind its toggle.
    factory<PaymentMethodOptionsResolver>(definition = ReservationFactory)
    factory(WebClientBaseUrl) { get<SessionPreferences>().debugEndpoint.trimEnd('/') }
    factory<CardPaymentMethodLogosRepository> { CountryRepositoryImpl(DefaultCardBrandsProvider(), CheckoutPaymentRepository(get())) }
    factory { CardScannerChecker(get()) }
    factory<EligibilityChecker> { CardScanner(PaymentsClientFactory.createPaymentsClient(androidApplication()), get()) }
}
