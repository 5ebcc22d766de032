/*
 * Wires the plan, selection-check, pricing and quantity classes into a Koin module and exposes it
 * through an extension on ModuleRegistry. Every entry except the view model is a factory, so each
 * lookup builds a new object. Each constructor argument comes from get(), which Koin resolves by
 * the parameter's type from the loaded modules.
 */
package app.di4

import modules.ModuleRegistry
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.bind
import org.koin.dsl.module
import place.GetDefaultPlaceUseCase
import app.plan.place.PlanPlaceViewModel
import plans.PlanDetailUseCase
import plans.PlanFilterUseCase
import plans.PlanListFacade
import plans.PlanListUseCase
import plans.PlanPresenter
import plans.PlanRepository
import app.pricing.FixedAmountPerTicketUseCase
import app.pricing.FixedAmountPerTicketUseCaseImpl
import app.pricing.ItemPriceCalculator
import app.pricing.MatchingSessionTypesUseCase
import app.pricing.PercentageOverBasePriceUseCase
import app.pricing.PercentageOverBasePriceUseCaseImpl
import app.pricing.PriceCalculator
import cart.quantity.ItemQuantityCalculator
import cart.quantity.QuantityRuleApplier
import cart.quantity.QuantityRuleApplierImpl
import selector.checks.DependencyErrorChecker
import selector.checks.QuantityMatchingErrorChecker
import selector.checks.SelectionErrorChecker
import selector.checks.SelectorErrorChecker
import selector.checks.SharedAvailabilityChecker

private val servicesModule = module {
    // bind also registers the definition under the listed type, so a request for PlanRepository
    // yields a new PlanDetailUseCase.
    factory { PlanDetailUseCase(get()) } bind PlanRepository::class
    factory { PlanListUseCase(get()) } bind PlanListFacade::class
    factory { PlanFilterUseCase(get()) } bind PlanPresenter::class
    factory { DependencyErrorChecker() }
    factory { QuantityMatchingErrorChecker(get()) }
    // The four arguments are resolved by parameter type, not position, and the object is also
    // reachable as SelectionErrorChecker.
    factory {
        SelectorErrorChecker(
            get(),
            get(),
            get(),
            get()
        )
    } bind SelectionErrorChecker::class
    factory { SharedAvailabilityChecker() }
    // The three arguments are resolved by type, and the calculator is also served to callers
    // asking for PriceCalculator.
    factory {
        ItemPriceCalculator(
            get(),
            get(),
            get()
        )
    } bind PriceCalculator::class
    factory { MatchingSessionTypesUseCase(get()) }
    factory { FixedAmountPerTicketUseCaseImpl() } bind FixedAmountPerTicketUseCase::class
    factory { PercentageOverBasePriceUseCaseImpl() } bind PercentageOverBasePriceUseCase::class
    factory { ItemQuantityCalculator() }
    factory { QuantityRuleApplierImpl(get()) } bind QuantityRuleApplier::class
    factory { GetDefaultPlaceUseCase() }
    // The plan and the selection flag are supplied by the caller as parameters.
    viewModel { params ->
        PlanPlaceViewModel(
            params.get(),
            params.get(),
            get()
        )
    }
}

/**
 * servicesModule is a private top-level val, so every call returns the same module instance.
 */
fun ModuleRegistry.getServicesModule() = servicesModule
