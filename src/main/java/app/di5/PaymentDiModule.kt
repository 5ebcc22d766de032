/*
 * Adds the payment feature's Koin definitions to the module it is invoked with. Definitions made
 * with single give one shared instance per Koin container, while factory definitions create a new
 * instance on every request. Some definitions are also exposed under extra types with bind or
 * binds. Two activity scopes each get their own LifecycleTracker definition, and the
 * SummaryActivity scope also receives definitions from three helper functions.
 */
package app.di5

import analytics.defineAnalytics
import booking.BookingRepository
import app.booking2.PurchaseBookingService
import cart.ShoppingCartService
import checkout.CartState
import com.jalverex.fever.data.api.PurchaseFlowApi
import com.jalverex.fever.payment.ui.PaymentViewModel
import com.jalverex.fever.plans.ui.activity.AddPaymentMethodActivity
import com.jalverex.fever.plans.ui.activity.SummaryActivity
import datasource.PurchaseFlowDataSource
import org.koin.core.module.Module
import org.koin.core.module.dsl.onOptions
import org.koin.dsl.bind
import org.koin.dsl.binds
import app.payment.mapper.AvailablePaymentMethodsInfoDomainMapper
import payment.methods.PaymentMethodOptionsResolver
import payment.methods.TokenizedCardResponseParser
import paymentscope.defineScoped
import app.plan.selector2.PlanLoader
import app.api.PurchaseFlowApi2
import api.PurchaseFlowRepository
import payment.tracking.PaymentEventListener
import app.data.repository.PurchaseFlowRepositoryImpl
import scopedmodules.registerScopedModules
import tickets.TicketRepository
import tracking.LifecycleTracker
import vouchers.VouchersRepository
import app.almevo.input.AlmeVoInputViewModel

/** Module that provides dependency injection to the "payment" feature. */
internal object PaymentDiModule : (Module) -> Unit {

    override fun invoke(module: Module) {
        module.single<PurchaseFlowApi>(definition = PurchaseFlowApiFactory)

        // binds makes this same factory definition resolvable as PurchaseFlowApi2 and
        // TicketRepository, so each of those requests also creates a new instance.
        module.factory<PurchaseFlowRepository>(
            definition = DelegatingFactory(PurchaseFlowStateFactory)
        ) binds arrayOf(PurchaseFlowApi2::class, TicketRepository::class)

        module.factory<PurchaseFlowRepositoryImpl>(definition = CartStateFactory())
            .onOptions(null) binds arrayOf(ShoppingCartService::class, PurchaseFlowDataSource::class)

        module.factory<PaymentMethodOptionsResolver>(definition = ReservationFactory)

        module.factory<AlmeVoInputViewModel>(definition = PaymentViewModelFactory)

        module.factory<TokenizedCardResponseParser>(definition = CartRepositoryFactory())
            .onOptions(null)

        // As a single, one PaymentEventListener is shared by everything that injects it.
        module.single<PaymentEventListener>(definition = ProfileServiceFactory)

        module.factory<VouchersRepository>(definition = TicketFactory)

        module.factory<AvailablePaymentMethodsInfoDomainMapper>(definition = PriceSummaryFactory)

        // A scoped LifecycleTracker is kept for as long as its scope exists and is not shared with
        // other scopes.
        module.scope<AddPaymentMethodActivity> {
            scoped<LifecycleTracker>(definition = SingleServiceListFactory)
        }

        // The helper calls add their definitions to this same scope, and its LifecycleTracker uses
        // a different definition from the one in the AddPaymentMethodActivity scope.
        module.scope<SummaryActivity> {
            defineScoped(this)
            defineAnalytics(this)
            registerScopedModules(this)
            scoped<LifecycleTracker>(definition = ServiceListFactory)
        }

        // bind also registers this factory under BookingRepository.
        module.factory<PurchaseBookingService>(definition = CheckoutStateFactory())
            .onOptions(null) bind BookingRepository::class

        module.factory<PlanLoader>(definition = OrderFactory)

        module.factory<PaymentViewModel>(definition = ViewModelFactory)

        module.factory<CartState>(definition = CheckoutFactory)
    }
}
