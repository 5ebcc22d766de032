package plan

import api.PlanRepository
import app.api.PlanApi2
import app.di.PlanApiProvider
import app.visibility.VisibilityTrackerImpl
import org.koin.core.module.Module
import org.koin.dsl.module

/** Plan definitions. */
fun getPlanModule(): Module = module {
    single<PlanApi2> { PlanRepository(PlanApiProvider()) }
    single { VisibilityTrackerImpl() }
}
