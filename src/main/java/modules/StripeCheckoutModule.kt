package modules

import app.checkout.booking.BookingCoordinator
import app.checkout.di.PaymentApiV2Factory
import app.checkout.stripe.CheckoutPaymentRepository
import app.checkout.stripe.CheckoutPaymentRepositoryImpl
import app.di5.TicketFactory
import com.jalverex.fever.feature.checkout.stripe.data.api.StripeApi
import network.NetworkModuleNoAuthHolder
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.module
import retrofit2.Retrofit

// The Stripe card payment parts as checkout/di/CheckoutModulesKt.kt registers them (that file waits on classes in no
// file): the Stripe API on the client without the user's authorisation, the user's saved Stripe cards over
// PaymentApiV2, and the booking of a card payment.
fun getStripeCheckoutModule(): Module = module {
    factory { get<Retrofit>(NetworkModuleNoAuthHolder).create(StripeApi::class.java) }
    factory(definition = PaymentApiV2Factory)
    factory { CheckoutPaymentRepositoryImpl(get(), get()) } bind CheckoutPaymentRepository::class
    factory { BookingCoordinator(get(), get(), get(), get(), get(), get()) }
    // The stored referral code the booking sends, as app/di5/PaymentDiModule.kt registers it.
    factory(definition = TicketFactory)
}
