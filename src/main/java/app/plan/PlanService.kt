/*
 * Declares the suspend operations for loading plan sessions, add-ons, affiliate data, similar
 * plans and availability dates, each returned wrapped in a Result. PlanRemoteDataSource is one
 * implementation, and it serves all of them from PlanApi.
 */
package app.plan

import com.jalverex.fever.data.plan.domain.model.affiliate.Affiliate
import com.jalverex.fever.data.plan.domain.model.availability.AvailabilityDates
import com.jalverex.fever.data.plan.domain.model.availability.MonthAvailabilityRange
import com.jalverex.fever.data.plan.domain.model.selector.Next
import com.jalverex.fever.data.plan.domain.model.selector.PaginatedSelectorLevel
import com.jalverex.fever.data.plan.domain.model.selector.addon.AddOn
import com.jalverex.fever.data.plan.domain.model.similarplan.model.SimilarPlan
import app.network.result.Result

interface PlanService {
    /**
     * In PlanRemoteDataSource, a null next sends neither a date nor a day count, while a non-null
     * next supplies both.
     */
    suspend fun getSessionsByPlace(
        planId: Long,
        placeId: Long,
        next: Next?,
        includeAddOns: Boolean,
        channel: String?
    ): Result<PaginatedSelectorLevel>

    suspend fun getAddOns(planId: Long): Result<List<AddOn>>

    suspend fun getAffiliateData(planId: String, affiliateCode: String): Result<Affiliate>

    suspend fun getFenvoTor(planId: String, cityCode: String): Result<List<SimilarPlan>>

    suspend fun getSessionsByDate(
        planId: Long,
        placeId: Long,
        date: String,
        includeAddOns: Boolean,
        channel: String?
    ): Result<PaginatedSelectorLevel>

    /**
     * lowAvailabilityThreshold is a plain Int, so -1 marks "no threshold", and
     * PlanRemoteDataSource turns that value into a null query value.
     */
    suspend fun getAvailabilityDates(
        planId: Long,
        placeId: Long,
        availabilityRange: MonthAvailabilityRange,
        lowAvailabilityThreshold: Int
    ): Result<AvailabilityDates>
}
