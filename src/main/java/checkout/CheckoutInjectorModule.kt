package checkout

import booking.BookRequestFactory
import injection.CheckoutServices
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.dsl.module

/** What CheckoutInjector receives when the application starts. */
fun getCheckoutInjectorModule(): Module = module {
    single { BookRequestFactory(androidContext()) }
    single { CheckoutServices.Provider() }
}
