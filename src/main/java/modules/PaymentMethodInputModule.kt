package modules

import app.almevo.input.AlmeVoInputViewModel
import app.di5.CartRepositoryFactory
import app.di5.PaymentViewModelFactory
import app.webview.cookies2.ConfigService
import checkout.pix.RefreshPixCodeUseCase
import component.AppComponent
import cookies.CookieProviderFactory
import org.koin.core.module.Module
import org.koin.dsl.module
import payment.methods.TokenizedCardResponseParser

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
}
