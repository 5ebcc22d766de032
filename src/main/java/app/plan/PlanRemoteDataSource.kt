/*
 * Fetches plan sessions, add-ons, affiliate details, similar plans and availability dates from
 * PlanApi and converts each response to a domain model. Every method hands its work to
 * BaseService.apiCall with the injected ioDispatcher as the coroutine context, so the request and
 * its mapping run together in one block that yields the Result. The class keeps no state beyond
 * its two constructor dependencies, so its calls need no particular order.
 */
package app.plan

import app.network.result.Result
import app.network.service.BaseService
import app.plan.selector.toPaginatedSelectorLevel
import com.jalverex.fever.data.plan.data.api.PlanApi
import com.jalverex.fever.data.plan.data.model.availability.toAvailabilityDates
import com.jalverex.fever.data.plan.data.model.selector.addon.toAddOns
import com.jalverex.fever.data.plan.domain.model.affiliate.Affiliate
import com.jalverex.fever.data.plan.domain.model.availability.AvailabilityDates
import com.jalverex.fever.data.plan.domain.model.availability.MonthAvailabilityRange
import com.jalverex.fever.data.plan.domain.model.selector.Next
import com.jalverex.fever.data.plan.domain.model.selector.PaginatedSelectorLevel
import com.jalverex.fever.data.plan.domain.model.selector.addon.AddOn
import com.jalverex.fever.data.plan.domain.model.similarplan.model.SimilarPlan
import kotlinx.coroutines.CoroutineDispatcher

class PlanRemoteDataSource(
    private val planApi: PlanApi,
    private val ioDispatcher: CoroutineDispatcher
) : BaseService(), PlanService {

    /**
     * When next is null, date and days are both sent as null; otherwise both are read from next.
     * The single includeAddOns flag is sent as both excludeSessionsAsAddOns and includeAddOns, so
     * those two query values always match.
     */
    override suspend fun getSessionsByPlace(
        planId: Long,
        placeId: Long,
        next: Next?,
        includeAddOns: Boolean,
        channel: String?
    ): Result<PaginatedSelectorLevel> {
        return apiCall(coroutineContext = ioDispatcher) {
            planApi.getSessionsByPlace(
                planId = planId,
                placeId = placeId,
                date = next?.date,
                days = next?.days,
                excludeSessionsAsAddOns = includeAddOns,
                includeAddOns = includeAddOns,
                channel = channel
            ).toPaginatedSelectorLevel()
        }
    }

    /**
     * Add-ons are looked up by planId alone, and toAddOns maps them inside the same apiCall block.
     */
    override suspend fun getAddOns(planId: Long): Result<List<AddOn>> {
        return apiCall(coroutineContext = ioDispatcher) {
            planApi.getAddOns(planId).toAddOns()
        }
    }

    /**
     * Only the nested affiliate field of the response is mapped, and the rest of the response is
     * dropped.
     */
    override suspend fun getAffiliateData(planId: String, affiliateCode: String): Result<Affiliate> {
        return apiCall(coroutineContext = ioDispatcher) {
            // planId and affiliateCode are the two path values; swapping them would query the
            // wrong affiliate.
            planApi.getAffiliateData(planId = planId, affiliateCode = affiliateCode).affiliate.toAffiliate()
        }
    }

    /**
     * An empty results list maps to an empty list.
     */
    override suspend fun getFenvoTor(planId: String, cityCode: String): Result<List<SimilarPlan>> {
        return apiCall(coroutineContext = ioDispatcher) {
            // Each result is mapped to the domain model in the order received.
            planApi.getFenvoTor(planId = planId, cityCode = cityCode).results.map { it.toDomain() }
        }
    }

    /**
     * This sends the same request shape as getSessionsByPlace, except that the caller must give a
     * date string and no days value is sent.
     */
    override suspend fun getSessionsByDate(
        planId: Long,
        placeId: Long,
        date: String,
        includeAddOns: Boolean,
        channel: String?
    ): Result<PaginatedSelectorLevel> {
        return apiCall(coroutineContext = ioDispatcher) {
            planApi.getSessionsByDate(
                planId = planId,
                placeId = placeId,
                date = date,
                excludeSessionsAsAddOns = includeAddOns,
                includeAddOns = includeAddOns,
                channel = channel
            ).toPaginatedSelectorLevel()
        }
    }

    /**
     * The range's startDate and endDate are sent as from and to. For example, a threshold of 5 is
     * sent as 5 and -1 is sent as null, while 0 or -2 pass through unchanged because only -1 is
     * filtered out.
     */
    override suspend fun getAvailabilityDates(
        planId: Long,
        placeId: Long,
        availabilityRange: MonthAvailabilityRange,
        lowAvailabilityThreshold: Int
    ): Result<AvailabilityDates> =
        apiCall(coroutineContext = ioDispatcher) {
            planApi.getAvailabilityDates(
                planId = planId,
                placeId = placeId,
                from = availabilityRange.startDate,
                to = availabilityRange.endDate,
                // -1 means no threshold is sent
                lowThreshold = lowAvailabilityThreshold.takeUnless { it == -1 }
            ).toAvailabilityDates()
        }
}
