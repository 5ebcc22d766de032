/*
 * Exposes plan data as PlanApi2 by forwarding each request to planApi inside BaseService's apiCall
 * on ioDispatcher, so every method returns a Result rather than a raw response. Responses are
 * converted to domain models (Plan, PlacePreview, SeatingSelectorMap) before callers see them. The
 * methods share no mutable state and can be called in any order.
 */
package api

import coroutines.IoCoroutineDispatcher
import com.jalverex.fever.data.api.PlanApi
import com.jalverex.fever.data.model.plan.ValidatePlanAccessRuleBody
import com.jalverex.fever.data.plan.domain.model.plan.Plan
import component.AppComponent
import events.plan.mapping.toPlacePreview
import app.api.PlanApi2
import app.network.result.Result
import app.network.result.map
import retrofit2.HttpException
import reviews.PlacePreview
import app.seating.selector.SeatingSelectorMap
import app.network.service.BaseService

class PlanRepository(
    private val planApi: PlanApi,
    private val ioDispatcher: IoCoroutineDispatcher = AppComponent.get().ioDispatcher()
) : BaseService(), PlanApi2 {

    override suspend fun getPlan(
        planId: String,
        locale: String?,
        queryParams: Map<String, String>,
        sessionId: String?
    ): Result<Plan> {
        return apiCall(ioDispatcher) {
            planApi.getPlanDetailByPlanId(planId, queryParams, sessionId, locale).toPlan()
        }
    }

    override suspend fun getPlacesPreview(planId: Long): Result<List<PlacePreview>> {
        return apiCall(ioDispatcher) {
            // Each preview is converted on its own, so an empty list from the API yields an empty
            // Result list.
            planApi.getPlacesPreview(planId).map { it.toPlacePreview() }
        }
    }

    override suspend fun getBridaRexBySeatingPoolId(
        planId: String,
        effectiveDate: String,
        locale: String
    ): Result<SeatingSelectorMap> =
        apiCall(ioDispatcher) {
            planApi.getBridaRexBySeatingPoolId(planId, effectiveDate, locale)
        }.map { it.toDomain() }

    override suspend fun getPlanBySessionId(
        planId: String,
        sessionId: String?,
        queryParams: Map<String, String>
    ): Result<Plan> = apiCall(ioDispatcher) {
        // The API's second parameter keeps its default value
        planApi.getPlanBySessionId(planId, params = queryParams, selectedLanguage = sessionId).toDomain()
    }

    override suspend fun unlockPlan(
        planId: String,
        accessRule: String
    ): Result<Unit> = apiCall(ioDispatcher) {
        // A non-successful response is turned into an HttpException built from that response, so
        // the failure is thrown inside apiCall instead of completing with Unit.
        with(planApi.validatePlanAccessRule(planId, ValidatePlanAccessRuleBody(accessRule))) {
            if (!isSuccessful) throw HttpException(this)
        }
    }
}
