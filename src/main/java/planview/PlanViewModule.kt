package planview

import app.plan.place.PlanPlaceViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module
import usecase.GetDefaultPlaceUseCase

/** Plan view definitions. */
fun getPlanViewModule(): Module = module {
    factory { GetDefaultPlaceUseCase() }
    // The place selection of the plan page (UserSelectionComponent): the caller passes the plan and
    // whether its places are shown as a list, as app.di4's services module defines it.
    viewModel { params -> PlanPlaceViewModel(params.get(), params.get(), get()) }
}
