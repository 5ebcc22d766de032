/*
 * Extends PlanLoader with suspending plan calls: fetching plans by id or session id, availability,
 * lock release, passcode checks, places previews and seating maps. Most calls return Result.
 * releasePlanLock returns nothing and isPlanAvailable returns a plain Boolean, so neither reports
 * failure through Result.
 */
package app.remote.api

import app.network.result.Result
import app.plan.selector2.PlanLoader
import app.seating.selector.SeatingSelectorMap
import com.jalverex.fever.data.plan.domain.model.plan.Plan
import reviews.PlacePreview

interface PlanApi2 : PlanLoader {
    suspend fun releasePlanLock(planId: String)

    suspend fun isPlanAvailable(planId: String): Boolean

    /**
     * Takes the plan id as a Long, while the other calls here take it as a String.
     */
    suspend fun getPlacesPreview(planId: Long): Result<List<PlacePreview>>

    suspend fun getBridaRexBySeatingPoolId(
        seatingPoolId: String,
        planId: String,
        channel: String
    ): Result<SeatingSelectorMap>

    suspend fun verifyPasscode(planId: String, passcode: String): Result<Unit>
    /**
     * selectedLanguage defaults to null and params to an empty map, so a session id alone is
     * enough to make the call.
     */
    suspend fun fetchPlanBySessionId(
        sessionId: String,
        selectedLanguage: String? = null,
        params: Map<String, String> = emptyMap()
    ): Result<Plan>

    /**
     * Unlike fetchPlanBySessionId, no argument here has a default, so every one must be passed,
     * including the nullable channel.
     */
    suspend fun fetchPlan(
        planId: String,
        selectedLanguage: String?,
        params: Map<String, String>,
        channel: String?
    ): Result<Plan>
}
