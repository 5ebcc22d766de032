/*
 * Builds a PurchaseBookingService from four dependencies resolved from the calling Koin scope; the
 * parameters holder is unused.
 */
package app.di5

import datasource.PurchaseFlowDataSource as ShoppingCartService
import city2.CityRepository
import session.SessionPreferences
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.booking2.PurchaseBookingService
import payment.tracking.PaymentEventListener

class CheckoutStateFactory : (Scope, ParametersHolder) -> PurchaseBookingService {
    override fun invoke(scope: Scope, parameters: ParametersHolder): PurchaseBookingService {
        // The four values are passed to the constructor by position in this order, and
        // ShoppingCartService is the import alias of PurchaseFlowDataSource, so that is the type
        // looked up.
        val sessionPreferences = scope.get<SessionPreferences>()
        val cityRepository = scope.get<CityRepository>()
        val shoppingCartService = scope.get<ShoppingCartService>()
        val paymentEventListener = scope.get<PaymentEventListener>()

        return PurchaseBookingService(
            sessionPreferences,
            cityRepository,
            shoppingCartService,
            paymentEventListener
        )
    }
}
