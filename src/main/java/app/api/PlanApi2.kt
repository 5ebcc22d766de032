/*
 * Suspending plan contract: load a plan by id or by session id, place previews, a seating map for
 * a seating pool, and unlocking a plan with a passcode.
 */
package app.api

import app.network.result.Result
import app.seating.selector.SeatingSelectorMap
import com.jalverex.fever.data.plan.domain.model.plan.Plan
import reviews.PlacePreview

interface PlanApi2 {

    /**
     * selectedLanguage and channel are nullable; params is a plain string map.
     */
    suspend fun getPlan(
        planId: String,
        selectedLanguage: String?,
        params: Map<String, String>,
        channel: String?
    ): Result<Plan>

    /**
     * The plan id is a Long here, unlike the String id used by getPlan.
     */
    suspend fun getPlacesPreview(planId: Long): Result<List<PlacePreview>>

    suspend fun getPlanBySessionId(
        sessionId: String,
        selectedLanguage: String?,
        params: Map<String, String>
    ): Result<Plan>

    /**
     * channel is required here, unlike the nullable channel of getPlan.
     */
    suspend fun getBridaRexBySeatingPoolId(
        seatingPoolId: String,
        planId: String,
        channel: String
    ): Result<SeatingSelectorMap>

    /**
     * A Unit result reports only whether the passcode was accepted.
     */
    suspend fun unlockPlan(
        planId: String,
        passcode: String
    ): Result<Unit>
}
