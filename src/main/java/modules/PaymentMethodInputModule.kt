package modules

import app.almevo.input.AlmeVoInputViewModel
import app.checkout.booking.StripeCardTokenizer
import app.checkout.di.CardBrandStoreFactory
import app.checkout.di.CardInputViewModelFactory
import app.payment.processout.CardIssuerLookup
import app.payment.processout.ProcessOutPaymentGateway
import app.payment.stripe.StripeDataSource
import app.resources3.AndroidStringProvider
import app.resources3.ResourceProvider
import checkout.eligibility.InstallmentsMxChecker
import checkout.eligibility.MainCardBrandSelectorChecker
import checkout.eligibility.PaymentGatewayFeatureMap
import checkout.payment.CardSchemeProvider
import checkout.payment.CardSchemeProviderImpl
import checkout.payment.CardTokenizer
import checkout.payment.HasInstallmentsUseCase
import checkout.payment.PaymentMethodProvider
import checkout.processout.ProcessOutCardHandler
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import payment.checkout.CheckoutInteractor
import payment.methods2.CheckoutSessionStore
import app.di5.CartRepositoryFactory
import app.di5.PaymentViewModelFactory
import app.di5.ReservationFactory
import app.tags.WebClientBaseUrl
import app.webview.cookies2.ConfigService
import checkout.pix.RefreshPixCodeUseCase
import checkout.eligibility.CardScannerChecker
import cardscanner.presenter.CardScannerListener
import cardscanner.presenter.CardScannerPresenter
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
    // The card scanner's analytics, which the add-payment-method screen's view model reports scans and edits to.
    factory<CardScannerListener> { CardScannerPresenter(get(), get()) }
    factory<EligibilityChecker> { CardScanner(PaymentsClientFactory.createPaymentsClient(androidApplication()), get()) }
    // The payment selector sheet's add-new-card screen (app.checkout.methods.addNewCardScreen) and what its view model
    // takes: the card's tokenizer (a Stripe card payment method, or a ProcessOut card token), the brands a typed number
    // may be of (by the number's pattern, or the gateway's lookup behind its toggle), the country's card logos.
    viewModel(definition = CardInputViewModelFactory)
    factory {
        CardTokenizer(
            StripeCardTokenizer(get()),
            ProcessOutCardHandler(ProcessOutPaymentGateway(get(), get(), get()), get(), InstallmentsMxChecker(get())),
        )
    }
    factory<CardSchemeProvider> {
        val brandStore = CheckoutSessionStore(CardBrandStoreFactory(this, it), PaymentGatewayFeatureMap(get()))
        CardSchemeProviderImpl(CheckoutInteractor(brandStore, CardIssuerLookup(get()), StripeDataSource()), MainCardBrandSelectorChecker(get()))
    }
    factory<PaymentMethodProvider> { CountryRepositoryImpl(DefaultCardBrandsProvider(), CheckoutPaymentRepository(get())) }
    factory<ResourceProvider> { AndroidStringProvider(androidContext()) }
    factory { HasInstallmentsUseCase(get()) }
}
