package checkout

import app.di5.ProfileServiceFactory
import booking.BookRequestFactory
import injection.CheckoutServices
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.dsl.module
import payment.tracking.PaymentEventListener

/** What CheckoutInjector receives when the application starts, and the payment listener it holds. */
fun getCheckoutInjectorModule(): Module = module {
    single { BookRequestFactory(androidContext()) }
    single { CheckoutServices.Provider() }
    single<PaymentEventListener>(definition = ProfileServiceFactory)
}
