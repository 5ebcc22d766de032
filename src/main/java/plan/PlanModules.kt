package plan

import aldeto.NavigatorWebViewOpener
import aldeto.WebViewOpener
import api.PlanRepository
import api.RatePlanRepository
import app.api.PlanRatingApi
import app.api.PlanApi2
import app.di.PlanApiProvider
import app.di.RatePlanApiProvider
import app.visibility.VisibilityTrackerImpl
import org.koin.core.module.Module
import org.koin.dsl.module

/** Plan definitions. */
fun getPlanModule(): Module = module {
    single<PlanApi2> { PlanRepository(PlanApiProvider()) }
    single { VisibilityTrackerImpl() }
    // A plan's rating and featured reviews.
    single<PlanRatingApi> { RatePlanRepository(RatePlanApiProvider()) }
    // The plan page's opener of web pages, over the navigator its caller passes.
    factory<WebViewOpener> { params -> NavigatorWebViewOpener(navigator = params.get()) }
    // The session selector's repository and the plan's similar plans, urgency and user gallery.
    includes(plan.di.planModule)
}
