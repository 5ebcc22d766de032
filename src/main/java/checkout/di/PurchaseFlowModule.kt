package checkout.di

import api.ApiDefinition
import api.PurchaseFlowRepository
import app.di4.ProvideChannelConfig
import app.di4.apiModule
import app.api.PurchaseFlowApi2
import app.checkout3.CheckoutViewModel
import app.data.repository.PurchaseFlowRepositoryImpl
import bonojoven.BonoJovenResolver
import com.jalverex.fever.feature.checkout.google.ui.GooglePayResolver
import com.jalverex.fever.feature.checkout.google.ui.GooglePayViewModel
import googlepay2.PaymentsClientFactory
import jalvenex.JalvenexSDKInitializer
import klarna.presentation.KlarnaResolver
import payment.service.PaymentService
import processout.ProcessOutApmResolver
import app.remote.api.CartApi
import app.tags.CoroutineContextTag
import app.tags.NamedTagL
import com.jalverex.fever.data.api.PurchaseFlowApi
import datasource.PurchaseFlowDataSource
import network.NetworkModuleAuthHolder
import org.koin.androidx.viewmodel.dsl.viewModelOf
import org.koin.dsl.binds
import org.koin.dsl.module
import payment.methods2.PreferencesGatewayAccountStore
import purchaseflow.PaymentAttemptPreferences
import retrofit2.Retrofit
import tickets.TicketRepository

/** The purchase flow's carts: the API, its repository, and the cart calls the booking screens make. */
val purchaseFlowModule = module {
    // The API module's checks that the purchase flow reads (the free booking of waitlists and giveaways).
    includes(ApiDefinition().apiModule())
    // The sales channel a cart is made for, from the Koin properties (koin.properties).
    single(definition = ProvideChannelConfig)
    single { get<Retrofit>(NetworkModuleAuthHolder).create(PurchaseFlowApi::class.java) }
    factory { PurchaseFlowRepository(get(), get(CoroutineContextTag)) } binds arrayOf(PurchaseFlowApi2::class, TicketRepository::class)
    factory {
        PurchaseFlowRepositoryImpl(
            get(), PaymentAttemptPreferences(get(NamedTagL)), get(), PreferencesGatewayAccountStore(get(NamedTagL)),
        )
    } binds arrayOf(CartApi::class, PurchaseFlowDataSource::class)
    // The youth voucher's personal data dialog and its view model (as app/checkout/di/DependencyModules.kt binds it).
    factory { BonoJovenResolver() }
    viewModelOf(::CheckoutViewModel)
    // The payment screen's resolvers of methods that need a step of their own (PaymentViewModel asks for them;
    // Google Pay's as checkout/di2/CheckoutModule.kt registers it), and its payment element and card SDK stand-ins.
    factory { ProcessOutApmResolver() }
    factory { KlarnaResolver() }
    factory { GooglePayResolver() }
    factory { PaymentService() }
    factory { JalvenexSDKInitializer() }
    // Google Pay's screen and its client (as checkout/di2/CheckoutModule.kt registers them).
    single { PaymentsClientFactory.createPaymentsClient(get()) }
    viewModelOf(::GooglePayViewModel)
}
