/*
 * Serves plan data by passing most calls straight to the plan service, while three methods keep a
 * set of self-exchanged plan ids in session preferences. releasePlanLock adds an id,
 * isPlanAvailable checks for it and loadPlan removes it, each running on the injected dispatcher.
 */
package app.data.repository

import component.AppComponent
import app.network.result.Result
import app.api.PlanApi2 as PlanService
import app.remote.api.PlanApi2 as PlanDataSource
import app.seating.selector.SeatingSelectorMap
import com.jalverex.fever.data.plan.domain.model.plan.Plan
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import reviews.PlacePreview
import session.SessionPreferences

class PlanRepository(
    private val planService: PlanService,
    private val appPreferences: SessionPreferences = AppComponent.get().sessionPreferences(),
    private val dispatcher: CoroutineDispatcher = AppComponent.get().ioDispatcher()
) : PlanDataSource {

    /**
     * Moves the preference write onto the dispatcher; handling of an id that is already present is
     * left to the preferences store.
     */
    override suspend fun releasePlanLock(planId: String) {
        withContext(dispatcher) {
            appPreferences.addSelfExchangedPlan(planId)
        }
    }

    /**
     * Returns true only while the id is stored, that is, after releasePlanLock and before loadPlan
     * for that id.
     */
    override suspend fun isPlanAvailable(planId: String): Boolean = withContext(dispatcher) {
        appPreferences.isSelfExchangedPlan(planId)
    }

    override suspend fun loadPlan(planId: String) {
        withContext(dispatcher) {
            appPreferences.removeSelfExchangedPlan(planId)
        }
    }

    /**
     * Unlike the preference methods, service calls are not moved onto the dispatcher here and run
     * in the caller's context.
     */
    override suspend fun getPlacesPreview(planId: Long): app.network.result.Result<List<PlacePreview>> {
        return planService.getPlacesPreview(planId)
    }

    override suspend fun getBridaRexBySeatingPoolId(
        seatingPoolId: String, planId: String, channel: String
    ): Result<SeatingSelectorMap> {
        return planService.getBridaRexBySeatingPoolId(seatingPoolId, planId, channel)
    }

    override suspend fun verifyPasscode(planId: String, passcode: String): Result<Unit> {
        // The passcode goes to the service's unlock call; the result carries only success or
        // failure, with no data.
        return planService.unlockPlan(planId, passcode)
    }

    override suspend fun fetchPlanBySessionId(sessionId: String, selectedLanguage: String?, params: Map<String, String>): Result<Plan> =
        planService.getPlanBySessionId(sessionId, selectedLanguage, params)

    override suspend fun fetchPlan(planId: String, selectedLanguage: String?, params: Map<String, String>, channel: String?): Result<Plan> =
        planService.getPlan(planId, selectedLanguage, params, channel)

}
