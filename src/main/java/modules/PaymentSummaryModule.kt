package modules

import app.di5.ViewModelFactory
import app.payment.select.SelectPaymentMethodViewModel
import app.tracking.LifecycleTracker
import com.jalverex.fever.payment.ui.PaymentViewModel
import com.jalverex.fever.payment.ui.SummaryFragment
import com.jalverex.fever.plans.ui.activity.SummaryActivity
import network.AlternateHost
import app.tags.VersionNameQualifier
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.module
import retrofit2.Retrofit

// The payment summary (plans.ui.activity.SummaryActivity and its payment.ui.SummaryFragment), as
// app/di5/PaymentDiModule.kt registers it: the fragment's view model on the booking it is opened on, and the
// screen's scope, whose LifecycleTracker binds the scope's payment services to the screen (that module's
// ServiceListFactory names PayU's, PhonePe's, the card scan's and Stripe's; the build has none of them yet);
// and the fragment's change-payment-method sheet (its PaymentMethodBottomSheetPresenter) on the same booking.
fun getPaymentSummaryModule(): Module = module {
    factory<PaymentViewModel>(definition = ViewModelFactory)
    // The booking of a cart (PaymentViewModel asks for it), through the gateway of its payment method: free carts as
    // app/di5/CheckoutStateFactory.kt makes their service, Stripe (BookingApi), ProcessOut, PayPal, PayU, PhonePe and
    // Jalvenex; then the plan is reloaded and the loyalty rewards mapped, through the ones AppComponent holds.
    factory<checkout.payment.PurchaseBooking> {
        checkout.payment.PurchaseBookingImpl(get(), get(), get(), get(), get(), get(), get(), get(), get(), get())
    }
    factory<booking.BookingRepository> { app.di5.CheckoutStateFactory()(this, it) }
    factory<loyalty.LoyaltyRewardsMapper> { component.AppComponent.get().provideLoyaltyRepository() }
    factory<app.plan.selector2.PlanLoader> { component.AppComponent.get().planLoader }
    // PayU's gateway, which its purchase, card payment and saved methods go through.
    factory<app.payment.port.PaymentRepository> { payment.payu.PayUPaymentRepository(payment.PaymentRepositoryImpl(get()), api.ApiClient(androidContext()), get()) }
    factory<payu.PurchaseUseCase> {
        payu.PaymentRouterUseCase(payu.PayUUpiPurchaseUseCase(get(), get(), get()), payu.PayUBookingUseCaseImpl(get(), get(), get()))
    }
    factory<app.checkout.phonepe.PaymentProcessor> {
        val phonePeRepository = com.jalverex.fever.feature.checkout.phonepe.data.repository.PhonePePaymentRepositoryImpl(get(), get())
        app.checkout.phonepe.PaymentProcessorImpl(app.checkout.phonepe.PayWithPhonePeCheckoutUseCaseImpl(phonePeRepository, get(), get()))
    }
    // The Jalvenex card booking as app/checkout/di2/CheckoutModule.kt (out) binds its parts.
    factory<paymentrepository.PaymentRepository> {
        val jalvenexApi = get<Retrofit>(AlternateHost).create(com.jalverex.fever.feature.checkout.jalvenex.data.api.JalvenexApi::class.java)
        app.checkout.jalvenex2.JalvenexPaymentRepository(nuveiremote.JalvenexRemoteDataSource(jalvenexApi, get(), get(VersionNameQualifier)), get())
    }
    factory<app.payment3.CreatePaymentTokenUseCase> { app.payment3.CreatePaymentTokenUseCaseImpl(get(), get()) }
    factory<app.payment3.FetchPaymentMethodConfigUseCase> { app.payment3.FetchPaymentMethodConfigUseCaseImpl(get()) }
    factory<app.payment3.PaymentExecutor> { app.payment3.JalvenexPaymentExecutor(app.payment3.PayWithJalvenexCardUseCase(get(), get(), get(), get())) }
    // The Jalvenex card's challenge, which SummaryFragment asks its scope for when a payment needs it.
    factory { jalvenex.ConfirmActionProcessor() }
    // PayPal through Braintree: the strategy for a Braintree method, which books a cart with the PayPal account.
    factory { app.paypal.PayWithPaypal(get(), get(), get(), get()) }
    factory<app.paypal.PaymentStrategy> { app.paypal.PayPalPaymentStrategy(get()) }
    // ProcessOut, routed by the payment method (a card, a card paid in installments, an alternative method), as
    // app/injection/AppModules.kt (out) registers the router and its three parts; the card's attach goes through the
    // ProcessOut PaymentGateway, as it does there.
    factory<checkout.processout.PaymentBooker2> { checkout.processout.PaymentMethodRouter(get(), get(), get()) }
    factory {
        checkout.processout.ProcessOutCheckout(
            app.payment.processout.ProcessOutPaymentGateway(get(), get(), get()), get(), get(), get(), get(),
            checkout.eligibility.HideExtraFieldsPolicy(get()), get(), get(),
        )
    }
    factory { checkout.processout.PaymentBooker(get(), get(), get(), get(), get(), checkout.eligibility.HideExtraFieldsPolicy(get()), get(), get()) }
    factory { checkout.processout.CheckoutBooker(get(), get(), get(), get(), get(), get()) }
    scope<SummaryActivity> {
        // PayU's and PhonePe's payment pages, bound to the screen by its tracker, as app/payment/modules/PaymentModule.kt's
        // defineScoped (out) registers PayU's.
        scoped<app.payu.PayUResolver> { app.payu.PayUResolverImpl(app.payment.modules.ClientFactory(this, it), get(), get()) } bind
            service.ScopedPaymentService::class
        scoped<app.phonepe.PhonePeResolver> { app.phonepe.PhonePeResolverImpl(app.phonepe.config.PhonePeConfiguration(androidContext()), get()) } bind
            service.ScopedPaymentService::class
        scoped { LifecycleTracker(getAll()) }
    }
    scope<SummaryFragment> {
        scoped { SelectPaymentMethodViewModel(getSource<SummaryFragment>()!!.bookingInfo) }
    }
}
