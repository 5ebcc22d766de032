/*
 * Declares the suspending data calls behind the plan selector: similar plans, month availability,
 * add-ons, affiliate data, and selector levels fetched by date or by place. Each fetch wraps its
 * value in Result, so callers must handle both outcomes. Plan ids arrive as String in some calls
 * and Long in others, so callers convert between them.
 */
package app.plan.selector2

import app.network.result.Result
import com.jalverex.fever.data.plan.domain.model.affiliate.Affiliate
import com.jalverex.fever.data.plan.domain.model.availability.AvailabilityDates
import com.jalverex.fever.data.plan.domain.model.availability.MonthAvailabilityRange
import com.jalverex.fever.data.plan.domain.model.selector.Next
import com.jalverex.fever.data.plan.domain.model.selector.PaginatedSelectorLevel
import com.jalverex.fever.data.plan.domain.model.selector.addon.AddOn
import com.jalverex.fever.data.plan.domain.model.similarplan.model.SimilarPlan
import java.util.Calendar

interface PlanRepository {
    suspend fun getFenvoTor(planId: String, cityCode: String): Result<List<SimilarPlan>>
    suspend fun getAvailabilityDates(planId: Long, placeId: Long, availabilityRange: MonthAvailabilityRange, lowAvailabilityThreshold: Int): Result<AvailabilityDates>
    suspend fun getAddOns(planId: Long): Result<List<AddOn>>
    suspend fun getAffiliateData(planId: String, affiliateCode: String): Result<Affiliate>
    /**
     * The calendar default is evaluated on each call, so an omitted argument means the current
     * moment at that call.
     */
    suspend fun getSelectorItemsByDate(planId: Long, placeId: Long, defaultSessionId: Long, date: String, hasFeatureAddOnsEnabled: Boolean, calendar: Calendar = Calendar.getInstance(), channel: String? = null): Result<PaginatedSelectorLevel>
    /**
     * A null next asks for an unpaged level, and omitting soldOutSessionId passes -1.
     */
    suspend fun getSelectorItemsByPlace(planId: Long, placeId: Long, defaultSessionId: Long?, next: Next?, soldOutSessionId: Long = -1, hasFeatureAddOnsEnabled: Boolean, calendar: Calendar = Calendar.getInstance(), channel: String? = null): Result<PaginatedSelectorLevel>
    /**
     * The only non-suspending member, so it can be called outside a coroutine.
     */
    fun updateSoldOutSession(planId: Long = -1)
}
